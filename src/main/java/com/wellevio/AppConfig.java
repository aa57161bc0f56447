/*
 * Holds process-wide static state that the rest of the app reaches through static getters: the
 * server URL table, the book database, the Volley request queue and image loader, the reading flag
 * and an event messenger. initAppData must run before initNet, because initNet builds the queue
 * from the application context that initAppData stores. Both must run before fetch,
 * getRecommendList, formatUrl or getUserInfo, which read those fields. The network helpers block
 * on a future, and manifest meta-data is read again on every call without caching.
 */
package com.wellevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.wellevio.util.LogUtil;
import com.xn.xiaoshuoshenqi.MainActivity;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared state: the server config from assets/config.properties, the manifest's
 * meta-data, the user and the request queue. initAppData and initNet run once at launch.
 */
public final class AppConfig {

    /**
     * Flags for callers to record that the init methods ran; nothing in this class sets them.
     */
    public static boolean appDataInited = false;
    public static boolean netInited = false;

    private static Context appContext;
    private static Config config;
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    private static BookDb bookDb;
    private static boolean readingState;
    private static final Messenger messenger = new Messenger();

    public static boolean initAppData(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived screen passed
        // in is not held by these static fields.
        appContext = context.getApplicationContext();
        config = new Config(appContext);
        bookDb = new BookDb(appContext);
        return true;
    }

    /**
     * Needs initAppData first, for the context that the queue's cache lives in.
     */
    public static boolean initNet() {
        requestQueue = Volley.newRequestQueue(appContext);
        // LruCache's default sizeOf counts entries, so this keeps at most 32 bitmaps whatever
        // their byte size.
        final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(32);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return bitmaps.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                bitmaps.put(url, bitmap);
            }
        });
        return true;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static BookDb getBookDb() {
        return bookDb;
    }

    /**
     * The shelf is kept in the book DB.
     */
    public static BookDb getBookShelf() {
        return bookDb;
    }

    public static Messenger getMessenger() {
        return messenger;
    }

    /**
     * A setting of this build, given as manifest meta-data (channel_type: "single" or another).
     */
    public static String getConfigValue(Context context, String key) {
        return getMetaData(context, key);
    }

    /**
     * Opens the main screen with the bookshelf, over the screens above it; finishCaller also closes
     * the calling screen.
     */
    public static void showBookshelf(Activity activity, boolean finishCaller) {
        // CLEAR_TOP finishes the screens above an existing main screen in the task instead of
        // stacking another copy on top.
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (finishCaller) {
            activity.finish();
        }
    }

    /**
     * The text at url, waited for; call it off the main thread, which delivers the answer.
     */
    public static String fetch(String url) throws Exception {
        // The future is both the success and the error listener, so get returns the body, throws
        // an ExecutionException wrapping the Volley error, or throws TimeoutException after 20
        // seconds.
        RequestFuture<String> future = RequestFuture.newFuture();
        requestQueue.add(new StringRequest(url, future, future));
        return future.get(20, TimeUnit.SECONDS);
    }

    /**
     * The recommended books, each "coverpath/bid?Title!Author"; empty when the server can't be
     * reached. Call it off the main thread.
     */
    public static List getRecommendList() {
        List<String> list = new ArrayList<String>();
        try {
            // Each array element is read as a string; a failure part way ends the loop, and the
            // entries read so far are returned.
            JSONArray entries = new JSONArray(fetch(config.getUrl("urlRecommend")));
            for (int i = 0; i < entries.length(); i++) {
                list.add(entries.getString(i));
            }
        } catch (Exception e) {
            LogUtil.log("AppConfig", "no recommendations: " + e);
        }
        return list;
    }

    public static void setReadingState(boolean reading) {
        readingState = reading;
    }

    public static boolean isReading() {
        return readingState;
    }

    /**
     * Tells the app that the reader opened or closed; the single channel's first launch waits for
     * the close before it opens the main screen.
     */
    public static void notifyReaderState(Context context, boolean reading) {
        // The flag is set before the broadcast, so a receiver that calls isReading already sees
        // the reader as closed.
        readingState = reading;
        if (!reading) {
            // setPackage limits delivery of the broadcast to this app's own package.
            context.sendBroadcast(new Intent("com.xn.xiaoshuoshenqi.single.SpashActivity.MyBrocastReceiver")
                    .setPackage(context.getPackageName()));
        }
    }

    /**
     * url with the user's uid and the channel added as query parameters.
     */
    public static String formatUrl(String url) {
        // E.g. "a/b" gets "?uid=…&qdid=…" and "a/b?x=1" gets "&uid=…"; values are appended as they
        // are, and a missing channel_num entry is appended as the text null.
        return url + (url.contains("?") ? "&" : "?") + "uid=" + getUserInfo().getUid() + "&qdid="
                + getMetaData(appContext, "channel_num");
    }

    public static Config getConfig() {
        return config;
    }

    public static UserInfo getUserInfo() {
        // A new UserInfo on each call; it holds no state, so the uid is read fresh from
        // preferences every time.
        return new UserInfo();
    }

    /**
     * A meta-data value of the application in the manifest, as text; null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; String.valueOf also
            // turns integer or boolean entries into text.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hands app-wide events (such as 262166: a book was added to the shelf) to the handlers
     * registered for them.
     */
    public static final class Messenger {
        /**
         * Copy-on-write lets register or unregister run while send iterates, without
         * ConcurrentModificationException; a send sees the list as it was when its loop began.
         */
        private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

        public void register(Handler handler) {
            handlers.add(handler);
        }

        public void unregister(Handler handler) {
            handlers.remove(handler);
        }

        public void send(int what) {
            for (Handler handler : handlers) {
                // Each handler gets the message on its own looper's thread, so send may be called
                // from any thread.
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * The server URLs, read from assets/config.properties.
     */
    public static final class Config {
        private final Properties values = new Properties();

        Config(Context context) {
            // When the asset is missing or unreadable the error is only logged, and every getUrl
            // then returns null.
            try (InputStream in = context.getAssets().open("config.properties")) {
                values.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException e) {
                LogUtil.log("AppConfig", "config not read: " + e);
            }
        }

        public String getUrl(String key) {
            // Null for a key that the file does not define.
            return values.getProperty(key);
        }
    }

    /**
     * The user, known by the uid kept in preferences; sign-in is not part of this app.
     */
    public static final class UserInfo {
        public String getUid() {
            // Reads the private preferences file named user; with no stored uid the given default
            // is returned.
            return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", "0");
        }
    }
}
