/*
 * Toggles the fifth feedback option: flips optionChecked[4] between 0 and 1 and swaps optionIcon5
 * between the yes and no drawables. SubmitOpinionListener reads this flag to include
 * optionLabels[4].
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class OpinionOption5Listener implements View.OnClickListener {

	final OpinionUserActivity activity;

	OpinionOption5Listener(OpinionUserActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		if (activity.optionChecked[4] == 0) {
			activity.optionChecked[4] = 1;
			activity.optionIcon5.setBackgroundResource(R.drawable.boy_posterror_yes);
		} else {
			activity.optionChecked[4] = 0;
			activity.optionIcon5.setBackgroundResource(R.drawable.boy_posterror_no);
		}
	}
}
