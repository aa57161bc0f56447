/*
 * A network image view for book covers that falls back to the default cover both while the image
 * loads and when loading fails.
 */
package com.wellevio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.DrawableResources;

/**
 * A book cover loaded from its URL, showing the default cover until it comes and when it fails.
 */
public class CoverView extends NetworkImageView {

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultImageResId(DrawableResources.boyi_ic_cover_default);
        setErrorImageResId(DrawableResources.boyi_ic_cover_default);
    }
}
