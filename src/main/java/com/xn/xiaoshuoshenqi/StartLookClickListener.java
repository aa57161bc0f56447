/*
 * Click handler for the last guide page's button that leaves the guide for MainActivity.
 */
package com.xn.xiaoshuoshenqi;

import android.view.View;

class StartLookClickListener implements View.OnClickListener {
  final SpashActivity2 activity;

  StartLookClickListener(SpashActivity2 activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
	  this.activity.goToMain();
  }
}
