/*
 * Handler that calls SpashActivity.onSplashFinished for every message, whatever its what or
 * payload.
 */
package com.xn.xiaoshuoshenqi;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
  final SpashActivity activity;

  SplashHandler(SpashActivity spashActivity) {
	activity = spashActivity;
  }

  @Override
  public void handleMessage(Message msg)
  {
	  this.activity.onSplashFinished();
  }
}
