/*
 * Stores shelf books in a SQLite table keyed by bid, where each row keeps the whole BookItem as a
 * Java-serialized blob beside separate columns for chapter, page, status and last read time. read
 * copies those columns over the deserialized object, so updateReadProgress can move a book's place
 * without rewriting the blob, and updateItem can rewrite the blob without touching progress. Every
 * access opens the database on demand through SQLiteOpenHelper.
 */
package com.wellevio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellevio.entity.BookItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The book DB: the books on the shelf, each with its reading progress.
 */
public class BookDb extends SQLiteOpenHelper {

    /**
     * The columns in the order that read(Cursor) takes them.
     */
    private static final String SELECT_BOOK = "SELECT item, chapter_pos, page_pos, status, read_time FROM book";

    BookDb(Context context) {
        // Version 1 with an empty onUpgrade; raising the version number calls onUpgrade, which
        // changes nothing in the table.
        super(context, "books.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE book (bid TEXT PRIMARY KEY, item BLOB, chapter_pos INTEGER, page_pos INTEGER,"
                + " status INTEGER, read_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean contains(String bid) {
        // Deserializes the whole row just to test presence, so a blob that cannot be read throws
        // here instead of returning false.
        return getBook(bid) != null;
    }

    public void remove(String bid) {
        getWritableDatabase().delete("book", "bid = ?", new String[] { bid });
    }

    /**
     * The shelf's books, the last read first.
     */
    public List<BookItem> getBooks() {
        List<BookItem> books = new ArrayList<BookItem>();
        try (Cursor c = getReadableDatabase().rawQuery(
                SELECT_BOOK + " ORDER BY read_time DESC", null)) {
            while (c.moveToNext()) {
                books.add(read(c));
            }
        }
        return books;
    }

    public void add(BookItem item) {
        ContentValues values = new ContentValues();
        values.put("bid", item.bid);
        values.put("item", toBytes(item));
        values.put("chapter_pos", item.lastChapterPos);
        values.put("page_pos", item.lastPagePos);
        values.put("status", item.status);
        values.put("read_time", item.lastReadTime);
        // CONFLICT_IGNORE leaves an existing row with the same bid untouched, so adding a book
        // already on the shelf keeps its saved progress and stored fields.
        getWritableDatabase().insertWithOnConflict("book", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void updateReadProgress(String bid, int chapterPos, int pagePos, int status, long readTime) {
        ContentValues values = new ContentValues();
        values.put("chapter_pos", chapterPos);
        values.put("page_pos", pagePos);
        values.put("status", status);
        values.put("read_time", readTime);
        // Changes no row when the bid is not on the shelf; nothing is inserted.
        getWritableDatabase().update("book", values, "bid = ?", new String[] { bid });
    }

    /**
     * Stores the book's own fields (such as the overlay mark); its progress stays as it is.
     */
    public void updateItem(BookItem item) {
        ContentValues values = new ContentValues();
        values.put("item", toBytes(item));
        getWritableDatabase().update("book", values, "bid = ?", new String[] { item.bid });
    }

    /**
     * The stored book with its saved place, or null when it is not in the DB.
     */
    public BookItem getBook(String bid) {
        try (Cursor c = getReadableDatabase().rawQuery(
                SELECT_BOOK + " WHERE bid = ?", new String[] { bid })) {
            // bid is the primary key, so at most one row matches.
            return c.moveToFirst() ? read(c) : null;
        }
    }

    private static BookItem read(Cursor c) {
        // Column indexes follow SELECT_BOOK's order: 0 blob, 1 chapter, 2 page, 3 status, 4 read
        // time.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)))) {
            BookItem item = (BookItem) in.readObject();
            // The column values replace whatever progress was serialized in the blob, so the
            // columns hold the authoritative place.
            item.lastChapterPos = (short) c.getInt(1);
            item.lastPagePos = c.getInt(2);
            item.status = (short) c.getInt(3);
            item.lastReadTime = c.getLong(4);
            return item;
        } catch (IOException | ClassNotFoundException e) {
            // A blob that cannot be deserialized reaches every caller of getBooks or getBook as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] toBytes(BookItem item) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(item);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read after the ObjectOutputStream is closed, so its buffered bytes have been flushed
        // into the array.
        return bytes.toByteArray();
    }
}
