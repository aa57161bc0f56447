package com.xn.xiaoshuoshenqi;

import android.view.View;

/**
 * Each click opens or closes MainActivity's sliding menu.
 */
class MainClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainClickListener(MainActivity paramMainActivity)
  {
	  this.activity = paramMainActivity;
  }

  @Override
  public void onClick(View paramView)
  {
	  this.activity.slidingMenu.toggle();
  }
}
