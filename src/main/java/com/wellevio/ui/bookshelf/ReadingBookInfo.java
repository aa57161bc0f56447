/*
 * Plain holder that groups a book's title, URL and cover view with the reading activity; it has no
 * behaviour of its own.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.view.CoverView;

public class ReadingBookInfo {

    final OnlineReadingActivity activity;
    String title;
    String url;
    CoverView coverView;

    public ReadingBookInfo(OnlineReadingActivity activity, String title, String url, CoverView coverView) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.coverView = coverView;
    }
}
