/*
 * Draws one grey horizontal dashed line through the vertical middle of the view, across its full
 * width, with a 2-pixel stroke.
 */
package com.wellevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal dashed line across the view's width, centred in its height.
 */
public class DashedLine extends View {

    private final Paint paint = new Paint();

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        // Dashes of 6 pixels with gaps of 4, so the pattern repeats every 10 pixels from the left
        // edge.
        paint.setPathEffect(new DashPathEffect(new float[] { 6, 4 }, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
