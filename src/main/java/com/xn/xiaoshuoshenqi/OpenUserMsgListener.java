package com.xn.xiaoshuoshenqi;

import android.content.Intent;
import android.view.View;

/**
 * Opens UserMsgActivty on top of About. About stays in the back stack.
 */
class OpenUserMsgListener implements View.OnClickListener {
  final AboutActivity activity;

  OpenUserMsgListener(AboutActivity paramAboutActivity)
  {
	  this.activity = paramAboutActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, UserMsgActivty.class);
    this.activity.startActivity(localIntent);
  }
}
