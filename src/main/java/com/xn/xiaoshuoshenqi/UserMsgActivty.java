/*
 * Screen built from the user_msg layout that titles itself with the user_text1 string and wires
 * the back button to close it with the left-slide animation.
 */
package com.xn.xiaoshuoshenqi;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

import xxx.xzq.xs.R;

public class UserMsgActivty extends BaseActivity{

	private TextView titleView;
	private ImageView backButton;
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.left_activity_title);
        titleView.setText(getResources().getString(R.string.user_text1));
		
        backButton =(ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.user_msg);
		initViews();
	}
}
