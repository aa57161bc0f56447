/*
 * Builds the help screen by reading the question and answer string arrays from resources. They are
 * shown in an expandable list where each question is a group whose single child is its answer.
 */
package com.xn.xiaoshuoshenqi;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xxx.xzq.xs.R;

/**
 * Help screen: the questions as groups, each expanding to its answer.
 */
public class HelppingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		((TextView) findViewById(R.id.left_activity_title)).setText(R.string.help_title);
		findViewById(R.id.back).setOnClickListener(new HelpCloseListener(this));
		List<String> questions = Arrays.asList(getResources().getStringArray(R.array.help_questions));
		// Each answer becomes a one-item list, so group i pairs questions[i] with answers[i]; the
		// two arrays must have the same length and order.
		List<List<String>> answers = new ArrayList<List<String>>();
		for (String answer : getResources().getStringArray(R.array.help_answers)) {
			answers.add(Arrays.asList(answer));
		}
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.help_list);
		listView.setAdapter(new HelpExpandableAdapter(this, this, questions, answers));
	}
}
