/*
 * Menu entry that opens the bookshelf through AppConfig.showBookshelf and then finishes the
 * free-read screen.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import com.wellevio.AppConfig;

class FreeReadBookshelfListener implements View.OnClickListener {

	final FreeReadActivity activity;

	FreeReadBookshelfListener(FreeReadActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		AppConfig.showBookshelf(activity, false);
		activity.finish();
	}
}
