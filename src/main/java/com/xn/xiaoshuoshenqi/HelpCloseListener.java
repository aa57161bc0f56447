/*
 * Click handler that closes the help screen by finishing its activity and playing the left-slide
 * enter and exit animations.
 */
package com.xn.xiaoshuoshenqi;

import android.view.View;

import xxx.xzq.xs.R;

class HelpCloseListener implements View.OnClickListener {
  final HelppingActivity activity;

  HelpCloseListener(HelppingActivity activity)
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
