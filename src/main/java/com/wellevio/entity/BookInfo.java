/*
 * Maps one book's JSON object onto plain public fields. parse uses only opt getters, so missing
 * keys become empty strings or zero and parsing never throws. readChapterCount is not set by parse
 * and stays 0 until a caller sets it.
 */
package com.wellevio.entity;

import org.json.JSONObject;

/**
 * One book's details as the server's book info gives them.
 */
public class BookInfo {
    public String bookName;
    public String author;
    public String category;
    /**
     * Word count and update times are kept as the text the server sent, not parsed into numbers.
     */
    public String wordCount;
    public String summary;
    public String coverUrl;
    public String updateTime;
    public String updateTimestamp;
    public String lastChapterName;
    public long chapterCount;
    public int status;
    public int readChapterCount;

    public static BookInfo parse(JSONObject json) {
        BookInfo info = new BookInfo();
        info.bookName = json.optString("name");
        info.author = json.optString("author");
        info.category = json.optString("category");
        info.wordCount = json.optString("wordCount");
        info.summary = json.optString("summary");
        info.coverUrl = json.optString("coverUrl");
        info.updateTime = json.optString("updateTime");
        info.updateTimestamp = json.optString("updateTimestamp");
        info.lastChapterName = json.optString("lastChapterName");
        info.chapterCount = json.optLong("chapterCount");
        info.status = json.optInt("status");
        return info;
    }
}
