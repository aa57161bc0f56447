/*
 * Toggles the third feedback option: flips optionChecked[2] between 0 and 1 and swaps optionIcon3
 * between the yes and no drawables. SubmitOpinionListener reads this flag to include
 * optionLabels[2].
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class OpinionOption3Listener implements View.OnClickListener {

	final OpinionUserActivity activity;

	OpinionOption3Listener(OpinionUserActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		if (activity.optionChecked[2] == 0) {
			activity.optionChecked[2] = 1;
			activity.optionIcon3.setBackgroundResource(R.drawable.boy_posterror_yes);
		} else {
			activity.optionChecked[2] = 0;
			activity.optionIcon3.setBackgroundResource(R.drawable.boy_posterror_no);
		}
	}
}
