/*
 * Receives battery broadcasts and passes the charge, as a fraction from 0 to 1, to the reading
 * activity's page factory.
 */
package com.wellevio.ui.bookshelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellevio.util.LogUtil;

/**
 * 电池信息接收器
 */
class BatteryReceiver extends BroadcastReceiver {

    private final OnlineReadingActivity activity;

    BatteryReceiver(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("OnlineReadingActivity", "battery onReceive:" + intent.getAction());
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Missing extras fall back to level 0 and scale 100, and a level above the scale is
            // capped so the fraction never exceeds 1.
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            if (level > scale)
                level = scale;
            // The value is a fraction, not a percentage: level 45 on scale 100 gives 0.45.
            float percent = level * 1.0f / scale;//百分数
            activity.pageFactory.setBatteryPercent(percent);
        }
    }

}
