/*
 * Click handler that closes the alert dialog passed to its constructor when the bound view is
 * tapped.
 */
package com.xn.xiaoshuoshenqi;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
  final AlertDialog dialog;
  final SettingActivity activity;

  DismissDialogListener(SettingActivity activity, AlertDialog dialog)
  {
	  this.activity = activity;
	  this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
	  this.dialog.dismiss();
  }
}
