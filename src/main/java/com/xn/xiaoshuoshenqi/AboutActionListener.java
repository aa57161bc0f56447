package com.xn.xiaoshuoshenqi;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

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
    // Casting null to ImageView fixes which parameter type the call binds to.
    Notifier.show((Activity) this.activity, (ImageView) null);
  }
}
