/*
 * Click handler for the ten-chapter download option; it computes the end chapter and count from
 * the clicked position and the book's free chapter count, stores them on the activity, posts
 * message 262169, then hides the menu and shows progress.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.LogUtil;

class Download10ClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;
    private final int position;

    Download10ClickListener(OnlineReadingActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (position < activity.bookItem.freeCount) {
            //例如点击第1章，有10章免费，则下载1-20章。
            activity.downloadEnd = activity.bookItem.freeCount + 10;
            activity.downloadCountText = String.valueOf(activity.downloadEnd);
        } else {
            //例如你从第5章开始下载，则下载到第15章
            activity.downloadEnd = position + 1 + 10;
            activity.downloadCountText = "10";
        }
        // The count runs from position up to downloadEnd: freeCount 10 and position 0 give end 20
        // and count 20, while position 4 past the free range gives end 15 and count 11.
        activity.downloadCount = activity.downloadEnd - position;
        LogUtil.info("\u70b9\u51fb\u4e0b\u8f7d\u540e10\u7ae0\u514d\u8d39\u7ae0\u8282" + activity.freeChapterCount,
                "\u5c06\u4ece" + position + "\u4e0b\u8f7d\u5230" + activity.downloadEnd);
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.hideDownloadMenu();
        activity.showProgressbar(position);
    }
}
