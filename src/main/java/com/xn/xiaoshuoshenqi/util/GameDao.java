/*
 * Keeps the game list in an SQLite table named game inside games.db, at version 1. insert writes
 * one DownloadItem's server fields, queryAll reads every row back into new items, and count and
 * clear act on the whole table.
 */
package com.xn.xiaoshuoshenqi.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xn.xiaoshuoshenqi.user.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of the list in an SQLite table, in the order they were stored.
 */
public class GameDao extends SQLiteOpenHelper {

	public GameDao(Context context) {
		super(context, "games.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters, because queryAll reads the columns by index 0 to 6 in exactly this
		// order.
		db.execSQL("CREATE TABLE game (id INTEGER, name TEXT, sortOrder INTEGER, package TEXT, url TEXT, icon TEXT, size INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long count() {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "game");
	}

	public void clear() {
		getWritableDatabase().delete("game", null, null);
	}

	public void insert(DownloadItem item) {
		ContentValues values = new ContentValues();
		values.put("id", item.id);
		values.put("name", item.name);
		values.put("sortOrder", item.sortOrder);
		values.put("package", item.filePath);
		values.put("url", item.url);
		values.put("icon", item.iconUrl);
		values.put("size", item.totalSize);
		getWritableDatabase().insert("game", null, values);
	}

	public List<DownloadItem> queryAll() {
		List<DownloadItem> items = new ArrayList<DownloadItem>();
		Cursor cursor = getReadableDatabase().query("game", null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			DownloadItem item = new DownloadItem();
			// Reads by column index to match the CREATE TABLE order; progress, speed and state are
			// not in the table and keep their defaults.
			item.id = cursor.getInt(0);
			item.name = cursor.getString(1);
			item.sortOrder = cursor.getInt(2);
			item.filePath = cursor.getString(3);
			item.url = cursor.getString(4);
			item.iconUrl = cursor.getString(5);
			item.totalSize = cursor.getInt(6);
			items.add(item);
		}
		// The cursor is closed after the loop, and an empty table gives an empty list.
		cursor.close();
		return items;
	}
}
