package com.xn.xiaoshuoshenqi.launch;

import android.content.Context;

import com.wellevio.util.LogUtil;

/**
 * Stand-in for a third-party plug-in/ad starter that the launch calls; that SDK is not part of this
 * build, so it only notes the call.
 */
public final class Fvi {

    public static void start(Context context) {
        LogUtil.log("Fvi", "plug-in not included");
    }
}
