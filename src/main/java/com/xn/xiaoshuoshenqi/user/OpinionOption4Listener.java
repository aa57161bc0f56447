/*
 * Toggles the fourth feedback option: flips optionChecked[3] between 0 and 1 and swaps optionIcon4
 * between the yes and no drawables. SubmitOpinionListener reads this flag to include
 * optionLabels[3].
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class OpinionOption4Listener implements View.OnClickListener {

	final OpinionUserActivity activity;

	OpinionOption4Listener(OpinionUserActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		if (activity.optionChecked[3] == 0) {
			activity.optionChecked[3] = 1;
			activity.optionIcon4.setBackgroundResource(R.drawable.boy_posterror_yes);
		} else {
			activity.optionChecked[3] = 0;
			activity.optionIcon4.setBackgroundResource(R.drawable.boy_posterror_no);
		}
	}
}
