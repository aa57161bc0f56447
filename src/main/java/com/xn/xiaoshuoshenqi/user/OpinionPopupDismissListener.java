/*
 * Dismiss listener for the opinion activity's popup; it keeps the activity but does nothing when
 * the popup closes.
 */
package com.xn.xiaoshuoshenqi.user;

import android.widget.PopupWindow;

class OpinionPopupDismissListener implements PopupWindow.OnDismissListener {
    final OpinionUserActivity activity;

    OpinionPopupDismissListener(OpinionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
