/*
 * Callback that PageWidget forwards its onSizeChanged to, with the new and previous width and
 * height in pixels.
 */
package com.wellevio.library.page;

/**
 * Told when the page widget gets a new size.
 */
public interface OnSizeChangedListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
