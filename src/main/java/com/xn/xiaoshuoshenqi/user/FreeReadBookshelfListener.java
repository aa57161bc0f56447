package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import com.wellevio.AppConfig;

class FreeReadBookshelfListener implements View.OnClickListener {

	final FreeReadActivity activity;

	FreeReadBookshelfListener(FreeReadActivity argActivity) {
		activity = argActivity;
	}

	/**
	 * Shows the bookshelf via AppConfig, then finishes this screen.
	 */
	@Override
  public void onClick(View paramView) {
		AppConfig.showBookshelf(activity, false);
		activity.finish();
	}
}
