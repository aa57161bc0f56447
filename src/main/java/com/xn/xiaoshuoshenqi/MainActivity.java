/*
 * Main screen: it hosts the bookshelf page, refreshing it on every resume and closing it on
 * destroy. It also wires the menu button and the sliding menu's eight entries, each of which opens
 * its own screen.
 */
package com.xn.xiaoshuoshenqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SlidingDrawer;

import com.wellevio.ui.bookshelf.BookshelfPage;
import com.wellevio.ui.bookstore.StoreMain;
import com.xn.xiaoshuoshenqi.user.FreeReadActivity;
import com.xn.xiaoshuoshenqi.user.GameUserActivity;
import com.xn.xiaoshuoshenqi.user.OpinionUserActivity;

import xxx.xzq.xs.R;

/**
 * The main screen: the bookshelf, and the sliding menu whose entries open the other screens.
 */
public class MainActivity extends Activity {

	SlidingDrawer slidingMenu;
	private BookshelfPage bookshelfPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		slidingMenu = (SlidingDrawer) findViewById(R.id.sliding_menu);
		findViewById(R.id.main_menu_button).setOnClickListener(new MainClickListener(this));
		bookshelfPage = new BookshelfPage(this, findViewById(R.id.shelf));
		// entries and screens are parallel arrays, so entry i opens screens[i]; a new menu item
		// must be added to both at the same index.
		int[] entries = { R.id.menu_store, R.id.menu_free, R.id.menu_game, R.id.menu_opinion, R.id.menu_help,
				R.id.menu_about, R.id.menu_setting, R.id.menu_consume };
		Class<?>[] screens = { StoreMain.class, FreeReadActivity.class, GameUserActivity.class,
				OpinionUserActivity.class, HelppingActivity.class, AboutActivity.class, SettingActivity.class,
				ConsumeActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// A final copy for each pass, so each lambda captures its own screen class rather than
			// the changing loop index.
			final Class<?> screen = screens[i];
			findViewById(entries[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here as well as at creation shows changes made while another screen was on
		// top.
		bookshelfPage.refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bookshelfPage.close();
	}
}
