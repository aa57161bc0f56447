/*
 * Toggles the second opinion option: it flips that option's flag in the activity's optionChecked
 * array and swaps its icon between the checked and unchecked drawables.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class OpinionOption2Listener implements View.OnClickListener {
    final OpinionUserActivity activity;

    OpinionOption2Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // optionChecked[1] holds 0 or 1 for option 2. The icon is switched with it so
        // image and flag stay in step.
        if (activity.optionChecked[1] == 0) {
            activity.optionChecked[1] = 1;
            activity.optionIcon2.setBackgroundResource(R.drawable.boy_posterror_yes);
        } else {
            // Reached for 1 and for any other non-zero value, which this tap resets to 0.
            activity.optionChecked[1] = 0;
            activity.optionIcon2.setBackgroundResource(R.drawable.boy_posterror_no);
        }
    }
}
