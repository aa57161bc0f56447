/*
 * Click handler that stores the reader's current page position and read times on the book item,
 * writes them to the book database, clears the reading state through AppConfig and finishes the
 * activity.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AppConfig;
import com.wellevio.library.page.PageIndex;

class SaveProgressAndExitClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;

    SaveProgressAndExitClickListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConfig.setReadingState(false);
        // The page position comes from the current page held in the page cache.
        int page = activity.pageCache.getPage(PageIndex.current).getPosition();
        long now = System.currentTimeMillis();
        activity.bookItem.lastPagePos = page;
        activity.bookItem.lastPageTime = now;
        //设置阅读时间
        activity.bookItem.lastReadTime = System.currentTimeMillis();

        // The bookItem fields are set first because this call reads its values from them;
        // lastReadTime comes from a second clock call, so it can differ slightly from
        // lastPageTime.
        AppConfig.getBookDb().updateReadProgress(activity.bookId, activity.bookItem.lastChapterPos,
                activity.bookItem.lastPagePos, activity.bookItem.status, activity.bookItem.lastReadTime);
        AppConfig.notifyReaderState(activity, false);
        activity.finish();
    }
}
