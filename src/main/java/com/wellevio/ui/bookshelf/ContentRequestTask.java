/*
 * Background task that, when run, has the activity's content loader load content for the stored
 * page key from the activity's chapter data.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.task.BackgroundTask;

class ContentRequestTask extends BackgroundTask {
    final OnlineReadingActivity activity;
    private int pageIndex;
    private String pageKey;

    public ContentRequestTask(OnlineReadingActivity activity, String name, int pageIndex, String pageKey) {
        super(name);
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.pageKey = pageKey;
    }

    @Override
    protected void doTask() {
        activity.contentLoader.loadContent(activity, activity.chapterData, pageKey);
    }
}
