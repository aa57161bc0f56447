package com.xn.xiaoshuoshenqi;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes only the dialog it was built with. The settings screen stays open.
 */
class DismissDialogListener implements View.OnClickListener {
  final AlertDialog dialog;
  final SettingActivity activity;

  DismissDialogListener(SettingActivity paramSettingActivity, AlertDialog paramAlertDialog)
  {
	  this.activity = paramSettingActivity;
	  this.dialog = paramAlertDialog;
  }

  @Override
  public void onClick(View paramView)
  {
	  this.dialog.dismiss();
  }
}
