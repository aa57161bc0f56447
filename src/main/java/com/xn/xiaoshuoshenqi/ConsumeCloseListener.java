package com.xn.xiaoshuoshenqi;

import android.view.View;

import xxx.xzq.xs.R;

/**
 * Closes the consume screen with the left-slide exit animation.
 */
class ConsumeCloseListener implements View.OnClickListener {
  final ConsumeActivity activity;

  ConsumeCloseListener(ConsumeActivity paramConsumeActivity)
  {
	  this.activity = paramConsumeActivity;
  }

  @Override
  public void onClick(View paramView)
  {
	  this.activity.finish();
	  this.activity.overridePendingTransition(R.anim.boyi_move_left_in, R.anim.boyi_move_left_out);
  }
}
