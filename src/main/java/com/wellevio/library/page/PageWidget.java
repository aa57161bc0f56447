/*
 * Displays two bitmaps supplied by the caller and animates a horizontal slide of the current one
 * over the next. The caller sets the bitmaps and the scrolling flag, then feeds touch down, move
 * and up; release starts a 300 ms Scroller run that computeScroll steps each frame. When the slide
 * ends or is aborted, the next bitmap is drawn into the current one, so curBitmap must be mutable.
 */
package com.wellevio.library.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Shows the current page bitmap and turns to the next one by drag: the current page slides off
 * toward the side it is dragged to, uncovering the next page, and finishes sliding on release.
 */
public class PageWidget extends View {
    private final Scroller scroller;
    private OnSizeChangedListener sizeListener;
    private Bitmap curBitmap;
    private Bitmap nextBitmap;
    private boolean scrolling;
    private int cornerX;
    private float downX;
    private float offset;

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setBitmaps(Bitmap cur, Bitmap next) {
        curBitmap = cur;
        nextBitmap = next;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * The corner nearest the touch: a touch in the left half turns back.
     */
    public void calcCornerXY(float x, float y) {
        // E.g. width 1080: x of 540 or less picks corner 0, anything right of it picks 1080.
        cornerX = x <= getWidth() / 2 ? 0 : getWidth();
    }

    public boolean dragToRight() {
        return cornerX == 0;
    }

    public void doTouchDown(MotionEvent event) {
        downX = event.getX();
        // A new gesture starts the drag from a zero offset.
        offset = 0;
    }

    public void doTouchMove(MotionEvent event) {
        if (scrolling) {
            // The offset follows the finger: positive when dragged right, which draws the current
            // page shifted right.
            offset = event.getX() - downX;
            postInvalidate();
        }
    }

    public void doTouchUp(MotionEvent event) {
        if (scrolling) {
            // The page slides fully off toward the corner's side: past the right edge for a
            // left-half start, otherwise past the left edge.
            int end = dragToRight() ? getWidth() : -getWidth();
            // Starts from where the finger left the page so the animation continues the drag, e.g.
            // offset -200 in width 1080 travels a further -880.
            scroller.startScroll((int) offset, 0, end - (int) offset, 0, 300);
            postInvalidate();
        }
    }

    /**
     * Ends a turn still sliding: the next page becomes the current one.
     */
    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            finishTurn();
        }
    }

    private void finishTurn() {
        scrolling = false;
        // Copies the next page's pixels onto the current bitmap, so after the turn the view shows
        // the new page with no bitmap swap.
        new Canvas(curBitmap).drawBitmap(nextBitmap, 0, 0, null);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller's position drives the offset while it runs; its final step triggers the
            // page copy.
            offset = scroller.getCurrX();
            if (scroller.isFinished()) {
                finishTurn();
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curBitmap == null) {
            return;
        }
        if (scrolling) {
            // The next page goes below and the current one above it at the drag offset, so moving
            // the top one uncovers the next.
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(curBitmap, offset, 0, null);
        } else {
            canvas.drawBitmap(curBitmap, 0, 0, null);
        }
    }
}
