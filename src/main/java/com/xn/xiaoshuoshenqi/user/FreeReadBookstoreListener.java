/*
 * Menu entry that starts the StoreMain activity on top of the free-read screen; unlike the
 * bookshelf entry, it doesn't finish this screen.
 */
package com.xn.xiaoshuoshenqi.user;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class FreeReadBookstoreListener implements View.OnClickListener {

	final FreeReadActivity activity;

	FreeReadBookstoreListener(FreeReadActivity activity) {
		this.activity = activity;
	}

	@Override
  public void onClick(View view) {
		Intent intent = new Intent(activity, StoreMain.class);
		activity.startActivity(intent);
	}
}
