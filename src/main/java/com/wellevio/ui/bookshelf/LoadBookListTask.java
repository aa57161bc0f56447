/*
 * Fetches the recommended book list into the activity and, unless the activity has been destroyed,
 * posts a RecommendBooksUpdater to the activity's handler to show three of the books. The nine
 * text views are held here so that updater, and the click listeners it creates, can reach them and
 * the activity through this task.
 */
package com.wellevio.ui.bookshelf;

import android.widget.TextView;

import com.wellevio.AppConfig;

class LoadBookListTask implements Runnable {

    final TextView title1View;
    final TextView author1View;
    final TextView title2View;
    final TextView author2View;
    final TextView title3View;
    final TextView author3View;
    final TextView status1View;
    final TextView status2View;
    final TextView status3View;
    final OnlineReadingActivity activity;

    LoadBookListTask(OnlineReadingActivity activity, TextView title1View, TextView author1View, TextView title2View, TextView author2View, TextView title3View, TextView author3View, TextView status1View, TextView status2View, TextView status3View) {
        this.activity = activity;
        this.title1View = title1View;
        this.author1View = author1View;
        this.title2View = title2View;
        this.author2View = author2View;
        this.title3View = title3View;
        this.author3View = author3View;
        this.status1View = status1View;
        this.status2View = status2View;
        this.status3View = status3View;
    }

    @Override
    public void run() {
        // clear() empties the list object the activity held before the field is replaced, so any
        // other reference to that same object, such as recommendPool after an earlier run, also
        // sees it emptied.
        activity.recommendList.clear();
        activity.recommendList = AppConfig.getRecommendList();
        if (!activity.destroyed) {
            activity.handler.post(new RecommendBooksUpdater(this));
        }
    }

}
