/*
 * Gives the reader its book texts as strings, fetched from the "urlChapter" address in the app
 * config with the key appended, and kept under a "books" directory in the app's files, so a key
 * maps to a path such as books/bid/index. The reader calls get for the title list, loadContent to
 * fill the shared ChapterData and post the display back to the main thread, and download to keep
 * chapters for offline reading. get and download report failures as exceptions; loadContent
 * reports them as a toast.
 */
package com.wellevio.ui.bookshelf;

import android.content.Context;
import android.widget.Toast;

import com.wellevio.AppConfig;
import com.wellevio.library.page.ChapterData;
import com.wellevio.util.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The book's texts, keyed "bid/list" (the chapter titles) and "bid/index" (a chapter): a chapter
 * is read from local storage where it was kept, else fetched from the server. Call it off the main thread.
 */
class ContentLoader {
    private final File dir;

    ContentLoader(Context context) {
        dir = new File(context.getFilesDir(), "books");
    }

    /**
     * The text under key; one fetched from the server is kept when keep is set. The chapter list
     * is fetched each time, its kept copy read only when the server can't give it.
     */
    String get(String key, boolean keep) throws Exception {
        File file = new File(dir, key);
        // A kept chapter is read from disk with no network call, while the list always goes to the
        // server first so new chapters appear.
        if (!file.exists() || key.endsWith("/list")) {
            try {
                String text = AppConfig.fetch(AppConfig.getConfig().getUrl("urlChapter") + key);
                if (keep) {
                    // The key holds a slash, so the book's own directory may not exist yet.
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
                }
                return text;
            } catch (Exception e) {
                // A failed fetch falls back to the kept copy, e.g. "42/list" while offline with a
                // stored list; with nothing kept, the error goes to the caller.
                if (!file.exists()) {
                    throw e;
                }
            }
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Fills chapterData with the chapter under pageKey, then shows it on the main thread.
     */
    void loadContent(OnlineReadingActivity activity, ChapterData chapterData, String pageKey) {
        try {
            // keep is false here, so reading a chapter never stores it; only download does.
            JSONObject chapter = new JSONObject(get(pageKey, false));
            chapterData.title = chapter.getString("title");
            chapterData.text = chapter.getString("text");
            // This runs off the main thread, so the display step is posted to the activity's
            // main-thread handler.
            activity.handler.post(activity::showChapter);
        } catch (Exception e) {
            LogUtil.log("ContentLoader", pageKey + " not loaded: " + e);
            activity.handler.post(() -> activity.showToast("章节加载失败，请检查网络", Toast.LENGTH_SHORT));
        }
    }

    void download(String pageKey) throws Exception {
        get(pageKey, true);
    }
}
