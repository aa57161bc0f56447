/*
 * Click listener whose onClick body is empty, so clicks on the view it is set on start no action.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    private final OnlineReadingActivity activity;

    NoOpClickListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
