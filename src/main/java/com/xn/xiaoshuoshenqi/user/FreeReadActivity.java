/*
 * Free-reading screen: a title bar above a BookstoreMain fragment that loads the formatted
 * urlUserCenterGift address into the gift_ll container. onCreate sets the layout, binds the title
 * bar and then adds the fragment. A dropdown menu popup is built the first time showMenu runs and
 * reused afterwards. Small listener classes each hold this activity and read, show or dismiss
 * menuPopup directly through package access.
 */
package com.xn.xiaoshuoshenqi.user;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevio.AppConfig;
import com.wellevio.ui.bookstore.BookstoreMain;

import xxx.xzq.xs.R;

public class FreeReadActivity extends FragmentActivity {

	private RelativeLayout menuButton;
	private LinearLayout bookshelfEntry;
	private LinearLayout userCenterEntry;
	private LinearLayout bookstoreEntry;
	private RelativeLayout userCenterLayout;
	private TextView anchorView;
	private TextView titleText;
	private ImageView searchButton;
	private ImageView backButton;
	private View menuView;
	PopupWindow menuPopup;
	private BookstoreMain bookstoreFragment;

	private void initBookstore() {
		titleText.setText(R.string.boyi_bookshelf_freeread);
		searchButton.setVisibility(RelativeLayout.GONE);
		// The fragment gets the user-center gift URL after formatUrl; the search icon is hidden on
		// this screen.
		String s = AppConfig.formatUrl(AppConfig.getConfig().getUrl("urlUserCenterGift"));
		bookstoreFragment = new BookstoreMain(s);
		getSupportFragmentManager().beginTransaction().add(R.id.gift_ll, bookstoreFragment).commit();
	}

	protected void showMenu() {
		// The popup is created once per activity and reused, so later calls only show it again
		// below anchorView.
		if (menuPopup == null) {
			View menuV = getMenuView();
			PopupWindow menuPopupWin = new PopupWindow(menuV, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			menuPopupWin.setFocusable(true);
			menuPopupWin.setTouchable(true);
			menuPopupWin.setOutsideTouchable(true);
			// A background drawable is set so that, together with setOutsideTouchable, a touch
			// outside the popup dismisses it.
			menuPopupWin.setBackgroundDrawable(new BitmapDrawable());
			menuPopup = menuPopupWin;
		}
		menuPopup.showAsDropDown(anchorView);
	}

	private void initViews() {
		anchorView = (TextView) findViewById(R.id.top);
		titleText = (TextView) findViewById(R.id.search_top_title_tv);
		backButton = (ImageView) findViewById(R.id.search_back);
		backButton.setOnClickListener(new FreeReadBackListener(this));
		searchButton = (ImageView) findViewById(R.id.search);
		menuButton = (RelativeLayout) findViewById(R.id.boyi_book);
		// The menu trigger is hidden here but still gets FreeReadMenuListener, which toggles the
		// popup when it is clicked.
		menuButton.setVisibility(RelativeLayout.GONE);
		menuButton.setOnClickListener(new FreeReadMenuListener(this));
	}

	private View getMenuView() {
		// The menu view is inflated and its entries wired only on the first call. The user-center
		// row is hidden, and a touch anywhere on the menu closes it.
		if (menuView == null) {
			View menuV = LayoutInflater.from(this).inflate(R.layout.boe_bookshelf_menu2, null);
			menuView = menuV;
			userCenterLayout = (RelativeLayout) menuView.findViewById(R.id.usercenter_rl);
			bookshelfEntry = (LinearLayout) menuView.findViewById(R.id.enter_bookshelf);
			userCenterEntry = (LinearLayout) menuView.findViewById(R.id.enter_user_center);
			bookstoreEntry = (LinearLayout) menuView.findViewById(R.id.enter_bookstore);
			userCenterLayout.setVisibility(RelativeLayout.GONE);
			bookshelfEntry.setOnClickListener(new FreeReadBookshelfListener(this));
			menuView.setOnTouchListener(new FreeReadTouchDismissListener(this));
			bookstoreEntry.setOnClickListener(new FreeReadBookstoreListener(this));
		}
		return menuView;
	}

	@Override
  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boyi_gift_webview);
		// initViews must run first: initBookstore writes titleText and searchButton, which stay
		// null until they are bound.
		initViews();
		initBookstore();
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// The screen closes with the slide-left transition, and the event still goes on to super.
		if (key == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.boyi_move_left_in, R.anim.boyi_move_left_out);
		}
		return super.onKeyDown(key, event);
	}
}
