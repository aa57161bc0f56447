package com.xn.xiaoshuoshenqi.startup;

import android.content.Context;

import com.wellevio.util.LogUtil;

/**
 * Stand-in for a third-party plug-in/ad starter that the launch calls; that SDK is not part of this
 * build, so it only notes the call.
 */
public final class Tqh {

    public static void start(Context context) {
        LogUtil.log("Tqh", "plug-in not included");
    }
}
