/*
 * Shows a reading-break dialog when the USER_TIRED broadcast arrives, quoting the tired-minutes
 * value from the page factory's read config.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellevio.util.LogUtil;

/**
 * 疲劳信息接收器
 */
class TiredReceiver extends BroadcastReceiver {

    final OnlineReadingActivity activity;

    TiredReceiver(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("OnlineReadingActivity", "tired onReceive:" + intent.getAction());
        // Any other action is only logged.
        if (intent.getAction().equals("com.wellevio.USER_TIRED")) {
            // The negative button has no listener, so pressing it just dismisses the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle("\u9605\u8bfb\u63d0\u9192")
                    .setMessage("\u60a8\u5df2\u7ecf\u770b\u4e86" + activity.pageFactory.getReadConfig().getTiredMinutes()
                            + "\u5206\u949f\u4e86\uff0c\u4f11\u606f\u4e00\u4e0b\u5417")
                    .setNegativeButton("\u53d6\u6d88", null).show();
            // The receiver unregisters itself after showing the dialog, so each registration
            // yields at most one reminder.
            activity.unregisterReceiver(this);
        }
    }

}
