/*
 * Builds the about screen from its layout and sets its title. It then gives the back arrow, the
 * update row and the user row each its own click listener, and each listener receives this
 * activity.
 */
package com.xn.xiaoshuoshenqi;

import android.os.Bundle;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

import xxx.xzq.xs.R;

/**
 * About screen: the version check, the user info entry and the close arrow.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.left_activity_title)).setText(R.string.about_title);
		findViewById(R.id.back).setOnClickListener(new AboutCloseListener(this));
		findViewById(R.id.about_update).setOnClickListener(new AboutActionListener(this));
		findViewById(R.id.about_user).setOnClickListener(new OpenUserMsgListener(this));
	}
}
