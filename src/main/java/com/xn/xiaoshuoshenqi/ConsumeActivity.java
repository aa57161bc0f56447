/*
 * Shows the consume layout with its title and gives the back arrow a listener that holds this
 * activity; the screen has no other behaviour of its own.
 */
package com.xn.xiaoshuoshenqi;

import android.os.Bundle;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

import xxx.xzq.xs.R;

/**
 * Consume records screen: its title and the close arrow.
 */
public class ConsumeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consume);
		((TextView) findViewById(R.id.left_activity_title)).setText(R.string.consume_title);
		findViewById(R.id.back).setOnClickListener(new ConsumeCloseListener(this));
	}
}
