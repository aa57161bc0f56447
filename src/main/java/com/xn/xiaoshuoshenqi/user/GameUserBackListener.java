/*
 * Handles the back button of the game screen: it finishes the activity and plays the slide-left
 * exit animation.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class GameUserBackListener implements View.OnClickListener {

	final GameUserActivity activity;

	GameUserBackListener(GameUserActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.boyi_move_left_in, R.anim.boyi_move_left_out);
	}
}
