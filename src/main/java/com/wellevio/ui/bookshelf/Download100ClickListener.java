/*
 * Click handler for the hundred-chapter download option; it works out the end chapter, count and
 * label from the clicked position, stores them on the activity, posts message 262169, then shows
 * progress and hides the menu.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.LogUtil;

class Download100ClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;
    private final int position;

    Download100ClickListener(OnlineReadingActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // A click inside the free chapters reaches 100 past the free count: 10 free chapters and
        // position 3 give downloadEnd 110, label "110" and downloadCount 107.
        if (position < activity.freeChapterCount) {
            activity.downloadEnd = activity.freeChapterCount + 100;
            activity.downloadCountText = String.valueOf(activity.downloadEnd);
            LogUtil.info("down20", "<free---" + activity.downloadCountText);
        } else {
            // Otherwise the end is 101 past the zero-based position: position 20 gives downloadEnd
            // 121 and downloadCount 101, labelled "100".
            activity.downloadEnd = position + 1 + 100;
            activity.downloadCountText = "100";
        }
        // All three download fields are assigned before message 262169 is sent.
        activity.downloadCount = activity.downloadEnd - position;
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.showProgressbar(position);
        activity.hideDownloadMenu();
    }
}
