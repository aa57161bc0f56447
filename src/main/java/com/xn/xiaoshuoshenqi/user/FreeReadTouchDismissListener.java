/*
 * Closes the free-read menu on any touch on its content view. The null check means a touch before
 * the popup exists changes nothing, and returning true consumes the touch.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.MotionEvent;
import android.view.View;

class FreeReadTouchDismissListener implements View.OnTouchListener {

	final FreeReadActivity activity;

	FreeReadTouchDismissListener(FreeReadActivity activity) {
		this.activity = activity;
	}

	@Override
  public boolean onTouch(View view, MotionEvent event) {
		if ((activity.menuPopup != null) && (activity.menuPopup.isShowing())) {
			activity.menuPopup.dismiss();
		}
		return true;
	}
}
