/*
 * Broadcast receiver owned by the splash guide activity: any broadcast it receives starts
 * MainActivity and finishes the guide, and the intent contents are not read.
 */
package com.xn.xiaoshuoshenqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainStartReceiver extends BroadcastReceiver {
  final SpashActivity2 activity;

  MainStartReceiver(SpashActivity2 activity)
  {
	  this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
	  Intent mainIntent = new Intent(this.activity, MainActivity.class);
	  this.activity.startActivity(mainIntent);
	  this.activity.finish();
  }
  
}
