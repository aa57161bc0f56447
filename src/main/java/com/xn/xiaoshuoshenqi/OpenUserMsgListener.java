/*
 * Click handler on the about screen that opens UserMsgActivty on top of it without finishing the
 * about activity.
 */
package com.xn.xiaoshuoshenqi;

import android.content.Intent;
import android.view.View;

class OpenUserMsgListener implements View.OnClickListener {
  final AboutActivity activity;

  OpenUserMsgListener(AboutActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, UserMsgActivty.class);
    this.activity.startActivity(intent);
  }
}
