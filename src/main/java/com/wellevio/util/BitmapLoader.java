/*
 * Decodes an image from the app's assets by path, giving null and a log line when the asset cannot
 * be opened.
 */
package com.wellevio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps bundled in the app's assets, such as the covers of its own books.
 */
public final class BitmapLoader {

    public static Bitmap loadAssetBitmap(Context context, String path) {
        // try-with-resources closes the stream after decoding; decodeStream also returns null for
        // data it cannot decode.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtil.log("BitmapLoader", "no asset " + path);
            return null;
        }
    }
}
