package com.wellevio.ui.bookshelf;

import android.view.View;

/**
 * Closes only the recommendation popup; the activity is not finished.
 */
class CloseActivityClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;

    CloseActivityClickListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeRecommendPopup();
    }
}
