/*
 * Checks this app's version against the server. It requests the configured version URL through
 * Volley and compares the returned version with this package's versionName. It then shows a toast
 * and, when a badge view is given, hides the badge if the app is current and shows it otherwise.
 */
package com.xn.xiaoshuoshenqi.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.wellevio.AppConfig;

/**
 * Asks the server for the newest version and tells the user whether this one is current. A given
 * badge is shown while a newer version exists.
 */
public final class Notifier {

    public static void show(final Activity activity, final ImageView badge) {
        String url = AppConfig.getConfig().getUrl("urlVersion");
        // Volley delivers both callbacks; a failure only shows a toast and leaves the badge as it
        // was.
        AppConfig.getRequestQueue().add(new JsonObjectRequest(url, null, response -> {
            String newest = response.optString("version");
            // Versions are compared as whole strings, not as numbers, so any difference from the
            // server's value counts as not current.
            boolean current = newest.equals(currentVersion(activity));
            if (badge != null) {
                badge.setVisibility(current ? View.GONE : View.VISIBLE);
            }
            Toast.makeText(activity, current ? "已是最新版本" : "发现新版本 " + newest, Toast.LENGTH_SHORT).show();
        }, error -> Toast.makeText(activity, "检查更新失败，请检查网络", Toast.LENGTH_SHORT).show()));
    }

    private static String currentVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
