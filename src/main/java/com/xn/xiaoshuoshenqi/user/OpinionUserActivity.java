/*
 * Feedback screen where the user ticks any of six fixed reasons, may type free text, and submits
 * both in one POST. Option listeners such as OpinionOption3Listener flip 0/1 flags in
 * optionChecked and swap the matching icon. On submit, SubmitOpinionListener joins the ticked
 * optionLabels with the typed text, calls postOpinion and then showThanksDialog. The thanks popup
 * gets a click listener and a dismiss listener, and a delayed handler message is scheduled for it.
 * onDestroy cancels that message and dismisses the popup.
 */
package com.xn.xiaoshuoshenqi.user;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellevio.AppConfig;
import com.wellevio.request.PostRequest;
import com.wellevio.view.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import xxx.xzq.xs.R;

public class OpinionUserActivity extends BaseActivity {

	private View contentView;
	private LinearLayout optionBar1;
	private LinearLayout optionBar2;
	private LinearLayout optionBar3;
	private LinearLayout optionBar4;
	private LinearLayout optionBar5;
	private LinearLayout optionBar6;
	ImageView optionIcon1;
	ImageView optionIcon2;
	ImageView optionIcon3;
	ImageView optionIcon4;
	ImageView optionIcon5;
	ImageView optionIcon6;
	/**
	 * One flag per option, indexed 0 to 5 in the same order as optionLabels and the bar and icon
	 * fields. A value of 0 means unticked and 1 means ticked, and SubmitOpinionListener includes a
	 * label only when its flag equals 1.
	 */
	int[] optionChecked;
	/**
	 * Label text for each option, parallel to optionChecked; these strings become part of the
	 * posted advice.
	 */
	String[] optionLabels;
	private Button submitButton;
	private PopupWindow thanksPopup;
	private View thanksView;
	private TextView titleText;
	private LinearLayout backButton;
	private Handler handler = new OpinionHandler(this);
	/**
	 * Posted as the type field. postOpinion reads it at call time, so a change made before submit
	 * changes the type that is posted.
	 */
	public String opinionType = "2";


	/**
	 * Must run after initViews, because it reads the bar fields and submitButton, which are null
	 * until then. optionChecked and optionLabels are filled here, before any listener can fire.
	 */
	private void initOptions() {
		optionChecked = new int[] { 0, 0, 0, 0, 0, 0 };
		optionLabels = new String[] { "更新太慢", "书量太少", "收费太高", "界面难看", "太费流量", "其他原因" };
		optionBar1.setOnClickListener(new OpinionOption1Listener(this));
		optionBar2.setOnClickListener(new OpinionOption2Listener(this));
		optionBar3.setOnClickListener(new OpinionOption3Listener(this));
		optionBar4.setOnClickListener(new OpinionOption4Listener(this));
		optionBar5.setOnClickListener(new OpinionOption5Listener(this));
		optionBar6.setOnClickListener(new OpinionOption6Listener(this));
		EditText suggestEditText = (EditText) findViewById(R.id.suggest_content_et);
		View.OnClickListener submitListener = new SubmitOpinionListener(this, suggestEditText);
		submitButton.setOnClickListener(submitListener);
	}


	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.boe_back_bt);
		backButton.setOnClickListener(new OpinionBackListener(this));
		titleText = (TextView) findViewById(R.id.search_top_title_tv);
		titleText.setText("提意见");
		// This is a separate inflation of the layout, not the one passed to setContentView; it is
		// used only as the parent view for showAtLocation.
		contentView = View.inflate(this, R.layout.opinion_user, null);
		optionBar1 = (LinearLayout) findViewById(R.id.opinion_layout_bar1);
		optionBar2 = (LinearLayout) findViewById(R.id.opinion_layout_bar2);
		optionBar3 = (LinearLayout) findViewById(R.id.opinion_layout_bar3);
		optionBar4 = (LinearLayout) findViewById(R.id.opinion_layout_bar4);
		optionBar5 = (LinearLayout) findViewById(R.id.opinion_layout_bar5);
		optionBar6 = (LinearLayout) findViewById(R.id.opinion_layout_bar6);
		optionIcon1 = (ImageView) findViewById(R.id.opinion_layout_iv1);
		optionIcon2 = (ImageView) findViewById(R.id.opinion_layout_iv2);
		optionIcon3 = (ImageView) findViewById(R.id.opinion_layout_iv3);
		optionIcon4 = (ImageView) findViewById(R.id.opinion_layout_iv4);
		optionIcon5 = (ImageView) findViewById(R.id.opinion_layout_iv5);
		optionIcon6 = (ImageView) findViewById(R.id.opinion_layout_iv6);
		submitButton = (Button) findViewById(R.id.user_opinion_post);
	}

	/**
	 * Acts only when a popup exists and is showing, then drops the reference; with no popup, a
	 * call does nothing.
	 */
	final void dismissPopup() {
		if (thanksPopup != null && thanksPopup.isShowing()) {
			thanksPopup.dismiss();
			thanksPopup = null;
		}
	}

	protected void showThanksDialog() {
		thanksView = View.inflate(this, R.layout.boy_freeback_dialog, null);
		// A fresh view and popup are built on each submit. Any popup from an earlier submit is
		// dismissed first, and after the reset the null check below always passes.
		dismissPopup();
		thanksPopup = null;
		if (thanksPopup == null) {
			PopupWindow windowPopup = new PopupWindow(thanksView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			windowPopup.setFocusable(true);
			windowPopup.setTouchable(true);
			windowPopup.setOutsideTouchable(true);
			windowPopup.setBackgroundDrawable(new BitmapDrawable());
			thanksPopup = windowPopup;
		}
		((TextView) thanksView.findViewById(R.id.error_freeback_tv)).setText("已提交，感谢您的宝贵意见");
		View.OnClickListener closeListener = new OpinionCloseClickListener(this);
		thanksView.setOnClickListener(closeListener);
		thanksPopup.setOnDismissListener(new OpinionPopupDismissListener(this));
		thanksPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		// The handler receives this message 2000 ms later; one still pending from an earlier
		// popup is dropped first, so it can't close this one early.
		handler.removeMessages(262176);
		handler.sendMessageDelayed(handler.obtainMessage(262176), 2000L);
	}

	/**
	 * advice is sent as the advice field, the user's uid as uid, and qdid
	 * is read from the "channel_num" manifest metadata.
	 */
	public void postOpinion(String param1, String param2, String advice) {
		// The post goes to the urlPostContentError address, and only the four entries put below
		// are sent.
		String url = AppConfig.getConfig().getUrl("urlPostContentError");
		Map params = new HashMap();
		params.put("uid", AppConfig.getUserInfo().getUid());
		params.put("type", opinionType);
		params.put("advice", advice);
		String channel = AppConfig.getMetaData(this, "channel_num");
		params.put("qdid", channel);
		PostRequest req = new PostRequest(url, new OpinionUploadResponseListener(this),
				new OpinionUploadErrorListener(this), params);
		getRequestQueue().add(req);
	}

	@Override
  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opinion_user);
		initViews();
		initOptions();
	}

	@Override
	protected void onDestroy() {
		// The pending message is removed and the popup closed before super.onDestroy, so the
		// handler has nothing left to deliver for this screen.
		handler.removeMessages(262176);
		dismissPopup();
		super.onDestroy();
	}

}
