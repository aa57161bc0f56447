/*
 * Drives page turning from raw touch events. A press prepares the current and target pages and
 * starts the page widget's drag, moves feed the widget and tell a tap from a drag, and a release
 * ends the drag or, for a tap in the popup region, opens the menu bar. isClick, downX and downY on
 * the activity carry state across the events of one gesture, and the press draws both page
 * canvases before the widget receives the move and release.
 */
package com.wellevio.ui.bookshelf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.wellevio.util.LogUtil;

class ReaderTouchListener implements View.OnTouchListener {

    private final OnlineReadingActivity activity;

    ReaderTouchListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.info("OnlineReadingActivity", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014down");
            activity.isClick = true;
            activity.downX = event.getX();
            activity.downY = event.getY();

            // Any running page animation is stopped and the curl corner is computed from the touch
            // point before either canvas is redrawn.
            activity.pageWidget.abortAnimation();
            activity.pageWidget.calcCornerXY(event.getX(), event.getY());

            // The current page is redrawn first so curPageCanvas matches the screen, with the
            // overlay at the book's stored position when it is shown.
            if (activity.overlayShown) {
                activity.pageDrawer.drawWithOverlay(activity.curPageCanvas, activity.bookItem.overlayX, activity.bookItem.overlayY);
            } else {
                activity.pageDrawer.draw(activity.curPageCanvas);
            }
            // A press in the popup region prepares no page turn; its release is handled in the
            // ACTION_UP branch.
            if (activity.touchInPopupRegion(event.getX(), event.getY())) {
                LogUtil.info("OnlineReadingActivity", "touch in popup");
            } else {
                // dragToRight selects the backward direction. When prePage returns false there is
                // no earlier page in the loaded chapter, so the chapter position decides: at
                // chapter 0 nothing comes before, at or past the end of the chapter list nothing
                // can be loaded, otherwise the previous chapter is loaded.
                if (activity.pageWidget.dragToRight()) {
                    LogUtil.info("OnlineReadingActivity", "do pageUp at touch");
                    if (!activity.pageDrawer.prePage()) {
                        if (activity.bookItem.lastChapterPos == 0) {
                            activity.pageWidget.setScrolling(false);
                            activity.showToast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875\u4e86", Toast.LENGTH_SHORT);
                            // Returning false leaves the event unconsumed and skips the drawing
                            // and drag start below.
                            return false;
                        }
                        if (activity.bookItem.lastChapterPos >= activity.chapterList.getCount()) {
                            activity.showToast("\u6ca1\u6709\u4e0a\u4e00\u9875\u4e86", Toast.LENGTH_SHORT);
                            return false;
                        }
                        activity.loadPreviousChapter();
                    }
                } else {
                    // While the overlay is shown, a forward press only hides it and the page does
                    // not advance.
                    if (activity.overlayShown) {
                        activity.overlayShown = false;
                    } else {
                        if (!activity.pageDrawer.nextPage()) {
                            // On the last chapter with no next page, the book-end screen replaces
                            // the turn.
                            if (activity.bookItem.lastChapterPos + 1 >= activity.chapterList.getCount()) {
                                activity.pageWidget.setScrolling(false);
                                activity.showBookEnd(activity.bookItem.status);
                                return false;
                            }
                            activity.loadNextChapter(false);
                        }
                    }
                }
                // The page that is current after the steps above is drawn into nextPageCanvas as
                // the target of the turn before the drag starts.
                activity.pageDrawer.draw(activity.nextPageCanvas);
                activity.pageWidget.setScrolling(true);
                activity.pageWidget.doTouchDown(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LogUtil.info("OnlineReadingActivity", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014move");
            if (activity.isClick) {
                int dx = (int) (event.getX() - activity.downX);
                int dy = (int) (event.getY() - activity.downY);
                LogUtil.info("OnlineReadingActivity", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014move_1");
                // The squared distance avoids a square root: dx 3 and dy 4 give 25, over 20, so
                // the gesture stops being a tap, while dx 3 and dy 3 give 18 and still count as
                // one.
                if (dx * dx + dy * dy > 20) {
                    activity.isClick = false;
                    LogUtil.info("OnlineReadingActivity", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014move_2");
                }
            }
            activity.pageWidget.doTouchMove(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.info("OnlineReadingActivity", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014up");
            // a tap inside the popup region shows the menu bar
            if (activity.isClick && activity.touchInPopupRegion(event.getX(), event.getY()) && !activity.overlayShown) {
                activity.pageWidget.setScrolling(false);
                activity.setFullScreen(false);
                activity.showMenuBar("");
            }
            // doTouchUp runs for every release, including the tap that opened the menu bar.
            activity.pageWidget.doTouchUp(event);
        }
        // Every path except the early returns gives true, so the event is consumed.
        return true;
    }


}
