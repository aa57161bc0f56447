/*
 * Click handler for the about screen that passes its activity to Notifier.show with a null second
 * argument.
 */
package com.xn.xiaoshuoshenqi;

import android.view.View;

import com.xn.xiaoshuoshenqi.util.Notifier;

class AboutActionListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutActionListener(AboutActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Notifier.show(this.activity, null);
  }
}
