/*
 * Turns a ChapterData into pages for the current view size and paints the current page. Layout is
 * lazy: setChapter only records the chapter and the target offset in PageCache, and prePage,
 * nextPage and draw each call layout, which works only while the cache is empty. setSize must give
 * a positive width before anything is laid out, and since setSize leaves the cache alone, emptying
 * the cache is what forces a relayout after a size change.
 */
package com.wellevio.library.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a chapter's text out into pages for the screen size and draws the page on screen, with the
 * chapter title, the page number and the battery level.
 */
public class PageFactory {
    /**
     * Pixel distances used by both layout and drawing, so changing them moves text and page breaks
     * together.
     */
    static final int MARGIN = 24;
    static final int BATTERY_WIDTH = 40;
    static final int BATTERY_HEIGHT = 14;

    private final ReadConfig readConfig;
    private final PageCache cache;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChapterData chapter;
    private int width;
    private int height;
    /**
     * Fraction from 0 to 1 of the battery bar's width that is filled; starts full.
     */
    private float batteryPercent = 1f;

    public PageFactory(Context context, PageCache cache) {
        this.readConfig = new ReadConfig(context);
        this.cache = cache;
        textPaint.setTextSize(36);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        infoPaint.setTextSize(20);
        infoPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
    }

    public ReadConfig getReadConfig() {
        return readConfig;
    }

    public void setBatteryPercent(float percent) {
        batteryPercent = percent;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * Opens the chapter at the page holding the text offset; -1 opens its last page.
     */
    public void setChapter(ChapterData chapterData, int offset) {
        chapter = chapterData;
        // Drops the current pages so the next layout uses the new chapter and offset.
        cache.setPlace(offset);
    }

    public boolean prePage() {
        layout();
        // Lays out first so a newly set chapter has pages; false means the current page is already
        // the first.
        return cache.move(-1);
    }

    public boolean nextPage() {
        layout();
        return cache.move(1);
    }

    public void draw(Canvas canvas) {
        layout();
        canvas.drawColor(Color.rgb(0xF5, 0xEB, 0xD7));
        Page page = cache.getPage(PageIndex.current);
        if (page == null) {
            return;
        }
        float lineHeight = textPaint.getFontSpacing();
        // The title's baseline sits one info text size below the top margin.
        canvas.drawText(chapter.title, MARGIN, MARGIN + infoPaint.getTextSize(), infoPaint);
        // The first text baseline is one line below top(), the area under the title.
        float y = top() + lineHeight;
        for (String line : page.lines) {
            canvas.drawText(line, MARGIN, y, textPaint);
            y += lineHeight;
        }
        float bottom = height - MARGIN;
        // Shows the 1-based page number over the total, e.g. index 0 of 12 reads 1/12, starting 60
        // pixels left of the right margin.
        canvas.drawText((cache.currentIndex() + 1) + "/" + cache.size(), width - MARGIN - 60, bottom, infoPaint);
        // The shared info paint is switched to stroke for the battery outline and back to fill,
        // which the text drawing expects.
        infoPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(MARGIN, bottom - BATTERY_HEIGHT, MARGIN + BATTERY_WIDTH, bottom, infoPaint);
        infoPaint.setStyle(Paint.Style.FILL);
        // The filled width scales with batteryPercent, e.g. 0.5 fills 20 of the 40 pixels.
        canvas.drawRect(MARGIN, bottom - BATTERY_HEIGHT, MARGIN + BATTERY_WIDTH * batteryPercent, bottom, infoPaint);
    }

    /**
     * The page with a mark at (x, y): where the reader last touched it.
     */
    public void drawWithOverlay(Canvas canvas, float x, float y) {
        draw(canvas);
        // A half-transparent circle of radius 20 is painted over the finished page.
        Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mark.setColor(Color.argb(0x80, 0xE5, 0x39, 0x35));
        canvas.drawCircle(x, y, 20, mark);
    }

    private float top() {
        return MARGIN * 2 + infoPaint.getTextSize();
    }

    /**
     * Breaks the text into lines that fit the width, paragraph by paragraph, and the lines into
     * pages of as many as fit between the title and the page number.
     */
    private void layout() {
        // Lays out only into an empty cache, with a chapter set and a measured width.
        if (!cache.isEmpty() || chapter == null || width <= 0) {
            return;
        }
        float lineHeight = textPaint.getFontSpacing();
        // E.g. height 1200, top() 68, margins 48, battery 14 and line spacing 42 give
        // (1200-68-48-14)/42 = 25 lines; at least one line even in a tiny view.
        int linesPerPage = Math.max(1, (int) ((height - top() - MARGIN * 2 - BATTERY_HEIGHT) / lineHeight));
        float lineWidth = width - MARGIN * 2;
        List<Page> pages = new ArrayList<Page>();
        Page page = new Page(0);
        int offset = 0;
        // The -1 limit keeps trailing empty strings, so blank lines and a final newline still
        // produce empty lines on the page.
        for (String paragraph : chapter.text.split("\n", -1)) {
            int start = 0;
            do {
                // breakText counts how many characters from start fit in lineWidth; forcing at
                // least 1 makes progress past a character too wide to fit.
                int count = Math.max(1, textPaint.breakText(paragraph, start, paragraph.length(), true, lineWidth, null));
                // Clamps to the characters left; for an empty paragraph this is 0, so it adds one
                // empty line and the loop ends.
                count = Math.min(count, Math.max(paragraph.length() - start, 0));
                // A new page starts only when another line needs room, so the last page is never
                // empty unless the text is.
                if (page.lines.size() == linesPerPage) {
                    pages.add(page);
                    // The new page's position is the chapter offset of this line's first
                    // character: offset counts earlier paragraphs plus one per newline.
                    page = new Page(offset + start);
                }
                page.lines.add(paragraph.substring(start, start + count));
                start += count;
            } while (start < paragraph.length());
            // Plus one for the newline that split removed.
            offset += paragraph.length() + 1;
        }
        pages.add(page);
        cache.setPages(pages);
    }
}
