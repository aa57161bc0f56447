/*
 * Toggles the sixth feedback option: flips optionChecked[5] between 0 and 1 and swaps optionIcon6
 * between the yes and no drawables. SubmitOpinionListener reads this flag to include
 * optionLabels[5].
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;

import xxx.xzq.xs.R;

class OpinionOption6Listener implements View.OnClickListener {

	final OpinionUserActivity activity;

	OpinionOption6Listener(OpinionUserActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		if (activity.optionChecked[5] == 0) {
			activity.optionChecked[5] = 1;
			activity.optionIcon6.setBackgroundResource(R.drawable.boy_posterror_yes);
		} else {
			activity.optionChecked[5] = 0;
			activity.optionIcon6.setBackgroundResource(R.drawable.boy_posterror_no);
		}
	}
}
