package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class GameUserBackListener implements View.OnClickListener {

	final GameUserActivity activity;

	GameUserBackListener(GameUserActivity argApp) {
		activity = argApp;
	}

	/**
	 * Closes the screen with the slide-left transition.
	 */
	@Override
  public void onClick(View paramView) {
		activity.finish();
		activity.overridePendingTransition(R.anim.boyi_move_left_in, R.anim.boyi_move_left_out);
	}
}
