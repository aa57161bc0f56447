/*
 * Downloads one page of the store's book list as a JSON array and turns each entry into a
 * BookItem. The URL is the configured urlBookList value with the page number appended, and it is
 * fetched through AppConfig.fetch, which blocks. Any failure is logged and ends the loop, so the
 * caller gets the books parsed so far, possibly none, rather than an exception.
 */
package com.book.data;

import android.content.Context;

import com.wellevio.AppConfig;
import com.wellevio.entity.BookItem;
import com.wellevio.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of the store's book list from the server; call it off the main thread.
 */
public final class BookListFetcher {

    public static Page fetch(Context context, int page) {
        Page result = new Page();
        try {
            // The page number is appended directly, e.g. page 3 adds "3", so the configured value
            // must end where the page number belongs.
            JSONArray books = new JSONArray(AppConfig.fetch(AppConfig.getConfig().getUrl("urlBookList") + page));
            for (int i = 0; i < books.length(); i++) {
                JSONObject json = books.getJSONObject(i);
                BookItem item = new BookItem();
                // getString throws when bid is missing, unlike the optString fields that default
                // to empty text, so an entry without a bid ends parsing of the page there.
                item.bid = json.getString("bid");
                item.name = json.optString("name");
                item.author = json.optString("author");
                item.shortDesc = json.optString("summary");
                item.littleCoverUrl = json.optString("coverUrl");
                // The counts are narrowed to short, so values above 32767 wrap.
                item.status = (short) json.optInt("status");
                item.totalCount = (short) json.optInt("chapterCount");
                item.freeCount = (short) json.optInt("freeCount");
                result.books.add(item);
            }
        } catch (Exception e) {
            LogUtil.log("BookListFetcher", "page " + page + " not loaded: " + e);
        }
        return result;
    }

    /**
     * Holds the parsed books; getBooks returns the list itself, so callers share it and can change
     * it.
     */
    public static final class Page {
        private final List<BookItem> books = new ArrayList<BookItem>();

        public List<BookItem> getBooks() {
            return books;
        }
    }
}
