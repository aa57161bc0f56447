/*
 * Shows the splash layout and posts a message to SplashHandler 1500 ms later; onSplashFinished
 * opens the main screen and finishes this one, so back does not return to the splash.
 */
package com.xn.xiaoshuoshenqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import xxx.xzq.xs.R;

/**
 * The splash of later launches: the logo for a moment, then the main screen.
 */
public class SpashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spash);
		new SplashHandler(this).sendEmptyMessageDelayed(0, 1500);
	}

	void onSplashFinished() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
