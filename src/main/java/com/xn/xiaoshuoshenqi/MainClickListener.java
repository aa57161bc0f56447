/*
 * Click handler that toggles the main activity's sliding menu open or closed on each tap.
 */
package com.xn.xiaoshuoshenqi;

import android.view.View;

class MainClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainClickListener(MainActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
	  this.activity.slidingMenu.toggle();
  }
}
