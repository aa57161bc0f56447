/*
 * Toggles the first opinion option: it flips that option's flag in the activity's optionChecked
 * array and swaps its icon between the checked and unchecked drawables.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class OpinionOption1Listener implements View.OnClickListener {
    final OpinionUserActivity activity;

    OpinionOption1Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // optionChecked[0] holds 0 or 1 for option 1. The icon is switched with it so
        // image and flag stay in step.
        if (activity.optionChecked[0] == 0) {
            activity.optionChecked[0] = 1;
            activity.optionIcon1.setBackgroundResource(R.drawable.boy_posterror_yes);
        } else {
            // Reached for 1 and for any other non-zero value, which this tap resets to 0.
            activity.optionChecked[0] = 0;
            activity.optionIcon1.setBackgroundResource(R.drawable.boy_posterror_no);
        }
    }
}
