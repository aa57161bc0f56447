/*
 * Hides the book-end recommendation popup when its close view is tapped, by calling back into the
 * reader activity that owns that popup.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

/**
 * Closes only the recommendation popup; the activity is not finished.
 */
class CloseRecommendPopupClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;

    CloseRecommendPopupClickListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeRecommendPopup();
    }
}
