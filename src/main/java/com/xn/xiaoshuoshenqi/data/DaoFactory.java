/*
 * Maps a type number to a DAO built on the stored context: type 4 gives a new GameDao on each
 * call, the name is ignored, and any other type gives null.
 */
package com.xn.xiaoshuoshenqi.data;

import android.content.Context;

import com.xn.xiaoshuoshenqi.util.GameDao;

/**
 * Gives the app's DAOs by type; 4 is the GameDao.
 */
public class DaoFactory {

	private final Context context;

	public DaoFactory(Context context) {
		this.context = context;
	}

	public Object getDao(String name, int type) {
		if (type == 4)
			return new GameDao(context);
		return null;
	}
}
