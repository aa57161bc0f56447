/*
 * A mutable, Serializable book record; BookDb stores it whole as a serialized blob, and the shelf
 * passes it to the reader as an Intent extra.
 */
package com.wellevio.entity;

import java.io.Serializable;

/**
 * A book as the shelf, the store and the reader know it, with the reader's saved place.
 */
public class BookItem implements Serializable {
    /**
     * A fixed id keeps blobs already stored readable after compatible field additions; removing or
     * retyping fields can still break reading old rows.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String bid;
    public String cid;
    public String author;
    public short status;
    public String wordNum;
    public String shortDesc;
    public String longDesc;
    public String littleCoverUrl;
    public String bigCoverUrl;
    public String classification;
    public String clickStr;
    public short freeCount;
    public short totalCount;
    public short isUpdate;
    public short lastChapterPos;
    public short lastPosition;
    public int lastPagePos;
    public long lastPageTime;
    public long lastReadTime;
    public float overlayX;
    public float overlayY;
}
