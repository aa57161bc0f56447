package com.xn.xiaoshuoshenqi.data;

import android.content.Context;

import com.wellevio.util.LogUtil;

/**
 * Stand-in for a third-party plug-in/ad starter that the launch calls; that SDK is not part of this
 * build, so it only notes the call.
 */
public final class PluginStarter {

    public static void start2(Context context) {
        LogUtil.log("PluginStarter", "plug-in not included");
    }
}
