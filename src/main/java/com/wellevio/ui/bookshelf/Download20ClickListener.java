/*
 * Click handler for the twenty-chapter download option, filling the activity's download end, count
 * and label from the clicked position before posting message 262169.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.LogUtil;

class Download20ClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;
    private final int position;

    Download20ClickListener(OnlineReadingActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Inside the free range the end is 20 past the free count: freeCount 10 and position 2
        // give end 30, label "30" and count 28.
        if (position < activity.bookItem.freeCount) {
            activity.downloadEnd = activity.bookItem.freeCount + 20;
            activity.downloadCountText = String.valueOf(activity.downloadEnd);
            LogUtil.info("down20", "<free---" + activity.downloadCountText);
        } else {
            // Past the free range, position 15 gives end 36 and count 21, labelled "20".
            activity.downloadEnd = position + 1 + 20;
            activity.downloadCountText = "20";
            LogUtil.info("down20", ">free---" + activity.downloadCountText);
        }
        activity.downloadCount = activity.downloadEnd - position;
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.showProgressbar(position);
        activity.hideDownloadMenu();
    }
}
