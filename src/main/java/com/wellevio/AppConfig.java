package com.wellevio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.wellevio.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The app's shared state: the server config from assets/config.properties, the manifest's
 * meta-data, the user and the request queue. initAppData and initNet run once at launch.
 */
public final class AppConfig {

    public static boolean appDataInited = false;
    public static boolean netInited = false;

    private static Context appContext;
    private static Config config;
    private static RequestQueue requestQueue;

    public static boolean initAppData(Context context) {
        appContext = context.getApplicationContext();
        config = new Config(appContext);
        return true;
    }

    /**
     * Needs initAppData first, for the context that the queue's cache lives in.
     */
    public static boolean initNet() {
        requestQueue = Volley.newRequestQueue(appContext);
        return true;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static Config getConfig() {
        return config;
    }

    public static UserInfo getUserInfo() {
        return new UserInfo();
    }

    /**
     * A meta-data value of the application in the manifest, as text; null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The server URLs, read from assets/config.properties.
     */
    public static final class Config {
        private final Properties values = new Properties();

        Config(Context context) {
            try (InputStream in = context.getAssets().open("config.properties")) {
                values.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException e) {
                LogUtil.log("AppConfig", "config not read: " + e);
            }
        }

        public String getUrl(String key) {
            return values.getProperty(key);
        }
    }

    /**
     * The user, known by the uid kept in preferences; sign-in is not part of this app.
     */
    public static final class UserInfo {
        public String getUid() {
            return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", "0");
        }
    }
}
