/*
 * Click handler that closes the about screen by finishing its activity and then applying the
 * left-slide enter and exit animations.
 */
package com.xn.xiaoshuoshenqi;

import android.view.View;

import xxx.xzq.xs.R;

class AboutCloseListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutCloseListener(AboutActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
	  this.activity.finish();
	  this.activity.overridePendingTransition(R.anim.boyi_move_left_in, R.anim.boyi_move_left_out);
  }
}
