/*
 * Click handler that toggles the activity's menu and, when the menu popup is no longer showing
 * afterwards, switches the window back to full screen.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.WindowManager.LayoutParams;

class ToggleMenuClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;

    ToggleMenuClickListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleMenu();
        if (!activity.menuPopup.isShowing()) {
            activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        }
    }
}
