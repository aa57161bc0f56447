/*
 * Closes the opinion page's popup whenever the attached view is tapped, through the activity's
 * dismissPopup.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

class OpinionCloseClickListener implements View.OnClickListener {
    final OpinionUserActivity activity;

    OpinionCloseClickListener(OpinionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
