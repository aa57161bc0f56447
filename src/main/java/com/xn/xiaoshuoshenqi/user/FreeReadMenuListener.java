/*
 * Toggles the free-read menu: if the popup hasn't been built yet or is hidden, showMenu builds or
 * reuses it and shows it; otherwise it is dismissed.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

class FreeReadMenuListener implements View.OnClickListener {

	final FreeReadActivity activity;

	FreeReadMenuListener(FreeReadActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		if ((activity.menuPopup == null) || (!activity.menuPopup.isShowing())) {
			activity.showMenu();
		} else {
			activity.menuPopup.dismiss();
		}
	}
}
