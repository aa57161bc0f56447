/*
 * Click handler for the download-to-end option; it fills the activity's download fields from the
 * chapter list size and posts message 262169.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import java.util.ArrayList;

/**
 * Downloads from position to the last chapter. chapters is the chapter list, and its size sets the end.
 */
class DownloadRestClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;
    final ArrayList chapters;
    private final int position;

    DownloadRestClickListener(OnlineReadingActivity activity, ArrayList chapters, int position) {
        this.activity = activity;
        this.chapters = chapters;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With 50 chapters and position 10, downloadCount is 40 and downloadEnd 50.
        activity.downloadCount = chapters.size() - position;
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.downloadEnd = chapters.size();
        // The label is measured from downloadStartIndex rather than from position: with
        // downloadStartIndex 8 it reads "42" while downloadCount is 40.
        activity.downloadCountText = String.valueOf(activity.downloadEnd - activity.downloadStartIndex);
        activity.showProgressbar(position);
        activity.hideDownloadMenu();
    }
}
