/*
 * Draws one circle for each page of the attached ViewPager, filled for the selected page and
 * outlined for the rest. It registers itself as the pager's page change listener and redraws on
 * selection. Every callback is forwarded to an optional second listener, so callers still get
 * their events.
 */
package com.xn.xiaoshuoshenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot a page of the pager, the current one filled. It listens to the pager and hands each
 * change on to the listener set with setmListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    public void setmListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // This replaces any listener the pager already had, so other code that needs page events
        // must go through setmListener.
        pager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null ? 0 : viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // The radius is a quarter of the height and centres are 4 radii apart; height 20, width
        // 100 and 3 pages give radius 5 and centres at 27.5, 47.5 and 67.5.
        float left = (getWidth() - (count * 4 - 1) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // current changes only on selection, not during a drag, so the filled dot moves when a
        // page is selected.
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
