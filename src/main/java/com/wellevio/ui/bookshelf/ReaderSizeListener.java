/*
 * Rebuilds the reader's two page bitmaps whenever the page view reports a new size, then re-lays
 * out and redraws the current page. The bitmaps and their canvases live on the activity and are
 * shared with the page widget, so all of them are replaced together in one pass.
 */
package com.wellevio.ui.bookshelf;

import android.graphics.Bitmap;

import com.wellevio.library.page.OnSizeChangedListener;
import com.wellevio.util.LogUtil;

class ReaderSizeListener implements OnSizeChangedListener {

    final OnlineReadingActivity activity;

    ReaderSizeListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int w, int h, int pw, int ph) {
        LogUtil.debug("OnlineReadingActivity", "onSizeChanged");
        // Calls with an unchanged width and height do nothing, so repeated layout passes keep the
        // existing bitmaps and page cache.
        if (activity.screenWidth != w || activity.screenHeight != h) {
            activity.screenWidth = w;
            activity.screenHeight = h;
            // Old bitmaps are recycled before the new ones are made, releasing their pixel memory
            // ahead of the new allocation.
            if (activity.curPageBitmap != null && !activity.curPageBitmap.isRecycled()) {
                activity.curPageBitmap.recycle();
                activity.curPageBitmap = null;
            }
            if (activity.nextPageBitmap != null && !activity.nextPageBitmap.isRecycled()) {
                activity.nextPageBitmap.recycle();
                activity.nextPageBitmap = null;
            }
            // RGB_565 uses two bytes a pixel, so a 1080 by 1920 page takes about 4 MB per bitmap.
            // On OutOfMemoryError the code requests garbage collection and retries once; a second
            // failure propagates.
            try {
                activity.curPageBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.gc();
                activity.curPageBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
            }
            try {
                activity.nextPageBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.gc();
                activity.nextPageBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
            }
            // The canvases are pointed at the new bitmaps and the page factory resized before
            // drawing, and the page cache is cleared so no page laid out for the old size is
            // reused.
            activity.curPageCanvas.setBitmap(activity.curPageBitmap);
            activity.nextPageCanvas.setBitmap(activity.nextPageBitmap);
            activity.pageFactory.setSize(activity.screenWidth, activity.screenHeight);
            activity.pageCache.clear();
            activity.pageDrawer.draw(activity.curPageCanvas);
            // postInvalidate schedules a redraw and may be called off the UI thread.
            activity.pageWidget.setBitmaps(activity.curPageBitmap, activity.nextPageBitmap);
            activity.pageWidget.setScrolling(false);
            activity.pageWidget.postInvalidate();
        }
    }

}
