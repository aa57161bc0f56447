/*
 * Tests PageFactory pagination against a PageCache. A chapter of 12 lines, every third one empty,
 * is laid out at 300 by 400, paged through to its end, then laid out again at a new size.
 */
package com.wellevio.library.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Paint measure real glyphs, so the width checks below mean something.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageFactoryTest {

    private final PageCache cache = new PageCache();
    private final ChapterData chapter = new ChapterData();
    private PageFactory factory;

    @Before
    public void setUp() {
        factory = new PageFactory(RuntimeEnvironment.getApplication(), cache);
        chapter.title = "第一章";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            text.append(i % 3 == 2 ? "" : "山门前的石阶上落满了露水，少年背着竹篓一步一步向上走去。第" + i + "段。").append('\n');
        }
        chapter.text = text.toString();
        factory.setSize(300, 400);
        factory.setChapter(chapter, 0);
        // The chapter is opened at page 0, which has no page before it.
        assertFalse(factory.prePage());
    }

    @Test
    public void pagesHoldTheWholeTextInOrderInLinesThatFitTheWidth() {
        Paint paint = new Paint();
        paint.setTextSize(36);
        StringBuilder laidOut = new StringBuilder();
        int pages = 0;
        do {
            Page page = cache.getPage(PageIndex.current);
            // A page's position is an offset into the raw text; with newlines removed, the text
            // before it must equal every line laid out so far, so nothing is skipped or repeated.
            String before = chapter.text.substring(0, page.getPosition()).replace("\n", "");
            assertEquals(before, laidOut.toString());
            for (String line : page.lines) {
                // Measured at text size 36 against the width minus both margins.
                assertTrue(line, paint.measureText(line) <= 300 - 2 * PageFactory.MARGIN);
                laidOut.append(line);
            }
            pages++;
        } while (factory.nextPage());
        assertEquals(chapter.text.replace("\n", ""), laidOut.toString());
        assertTrue(pages > 2);
        assertFalse(factory.nextPage());
    }

    @Test
    public void aNewSizeKeepsThePlaceAndMinusOneOpensTheLastPage() {
        factory.nextPage();
        factory.nextPage();
        int place = cache.getPage(PageIndex.current).getPosition();
        cache.clear();
        factory.setSize(250, 300);
        factory.draw(new Canvas(Bitmap.createBitmap(250, 300, Bitmap.Config.RGB_565)));
        // After the new layout, the current page must start at or before the old place and the
        // next page after it, so the place stays on screen.
        assertTrue(cache.getPage(PageIndex.current).getPosition() <= place);
        assertTrue(cache.getPage(PageIndex.next).getPosition() > place);

        // A page index of -1 opens the chapter's last page.
        factory.setChapter(chapter, -1);
        assertFalse(factory.nextPage());
        assertTrue(factory.prePage());
    }
}
