/*
 * Thin wrappers that pass a tag and message to android.util.Log at three levels.
 */
package com.wellevio.util;

import android.util.Log;

/**
 * The app's log calls, written through android.util.Log.
 */
public final class LogUtil {

    public static void log(String tag, String msg) {
        // log writes at verbose level, the lowest of the three.
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
