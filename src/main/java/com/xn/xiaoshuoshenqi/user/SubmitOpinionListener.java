/*
 * Builds the feedback text when submit is tapped: the ticked labels joined by commas, then the
 * marker $$## and the typed text. The result is posted and the thanks popup is shown, unless
 * nothing at all was entered.
 */
package com.xn.xiaoshuoshenqi.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wellevio.util.LogUtil;

class SubmitOpinionListener implements View.OnClickListener {

	final OpinionUserActivity activity;
	final EditText text;

	SubmitOpinionListener(OpinionUserActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
  public void onClick(View view) {
		String content = text.getText().toString();
		StringBuffer buffer = new StringBuffer();
		int i = 0;
		while (i < activity.optionChecked.length) {
			if (activity.optionChecked[i] == 1) {
				// Every ticked label except the one at the last index gets a trailing comma. For
				// example, ticking the first and third options gives optionLabels[0], then
				// optionLabels[2], each followed by a comma, and the final comma is kept.
				if (i < -1 + activity.optionChecked.length) {
					buffer.append(activity.optionLabels[i] + ",");
				} else if (i == -1 + activity.optionChecked.length) {
					buffer.append(activity.optionLabels[i]);
				}
			}
			i++;
		}

		LogUtil.debug("一键", buffer.toString());
		buffer.append("$$##" + content);
		// The marker alone is 4 characters, so a length of 4 means no option was ticked and no
		// text was typed, and the toast is shown instead. A single typed character, even a space,
		// makes the length 5, and the text is posted.
		if (buffer.length() <= 4) {
			activity.showToast("您未输入任何内容，请先输入您的意见。",
					Toast.LENGTH_SHORT);
		} else {
			activity.postOpinion("", "", buffer.toString());
			activity.showThanksDialog();
		}
	}
}
