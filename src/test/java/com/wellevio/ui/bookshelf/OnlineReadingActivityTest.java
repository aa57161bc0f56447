/*
 * Drives OnlineReadingActivity under Robolectric. Each test opens a book through open with a saved
 * chapter and place, waits until the current page exists, and acts by tapping fractions of the
 * screen. The tests cover restoring the place, turning pages within and across chapters, the end
 * popup and its recommendations, saving on exit, batch downloads and offline chapters, the battery
 * drawing and the tired reminder.
 */
package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellevio.AppConfig;
import com.wellevio.entity.BookItem;
import com.wellevio.library.page.PageIndex;
import com.wellevio.library.page.ReadConfig;
import com.wellevio.ui.bookstore.BookDetail;
import com.xn.xiaoshuoshenqi.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineReadingActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.launch();
    }

    private static OnlineReadingActivity open(int chapter, int place) {
        return open("101", chapter, place);
    }

    /**
     * The saved chapter index and place go in as the book's last position; the helper returns only
     * once a current page has been laid out.
     */
    private static OnlineReadingActivity open(String bid, int chapter, int place) {
        BookItem book = new BookItem();
        book.bid = bid;
        book.name = "青云志";
        book.status = 1;
        book.freeCount = 2;
        book.lastChapterPos = (short) chapter;
        book.lastPagePos = place;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class)
                .putExtra("BookItem", book).putExtra("singleMode", false);
        OnlineReadingActivity reader = Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> reader.pageCache.getPage(PageIndex.current) != null);
        return reader;
    }

    private static int position(OnlineReadingActivity reader) {
        return reader.pageCache.getPage(PageIndex.current).getPosition();
    }

    /**
     * Coordinates are fractions of the screen: 0.9,0.9 is lower right, 0.1,0.9 is lower left and
     * 0.5,0.5 is the centre, and a down followed by an up at one point makes one tap.
     */
    private static void tap(OnlineReadingActivity reader, float x, float y) {
        x *= reader.screenWidth;
        y *= reader.screenHeight;
        reader.pageWidget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.pageWidget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensTheSavedChapterAtTheSavedPage() {
        OnlineReadingActivity reader = open(1, 120);
        // Chapter indexes start at 0 while titles count from 1, so index 1 is 第2章.
        assertEquals("第2章", reader.chapterData.title);
        // The page shown is the one that holds offset 120: it starts at or before 120, and the
        // next page, if any, starts after it.
        assertTrue(position(reader) > 0 && position(reader) <= 120);
        assertTrue(reader.pageCache.getPage(PageIndex.next) == null || reader.pageCache.getPage(PageIndex.next).getPosition() > 120);
    }

    @Test
    public void turnsPagesWithinAndAcrossChaptersAndEndsTheBook() throws Exception {
        OnlineReadingActivity reader = open(0, 0);
        tap(reader, 0.1f, 0.9f);
        // A left tap on the first page of the first chapter stays put and shows a toast.
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        tap(reader, 0.9f, 0.9f);
        assertTrue(position(reader) > 0);
        tap(reader, 0.1f, 0.9f);
        assertEquals(0, position(reader));

        // The list kept at the first opening lacks 第3章, which the server has gained since.
        Files.write(new File(reader.getFilesDir(), "books/101/list").toPath(), "[\"第1章\",\"第2章\"]".getBytes(StandardCharsets.UTF_8));
        // Place 100000 lies past the chapter's end, and the right tap then leads into chapter
        // index 2, even though the kept list now stops at two titles.
        reader = open(1, 100000);
        final OnlineReadingActivity second = reader;
        tap(reader, 0.9f, 0.9f);
        // Changing chapter finishes later, so the test waits for lastChapterPos before it checks
        // the title.
        AppTestSupport.waitFor(() -> second.bookItem.lastChapterPos == 2);
        assertEquals("第3章", reader.chapterData.title);
        assertEquals(0, position(reader));
        tap(reader, 0.1f, 0.9f);
        AppTestSupport.waitFor(() -> second.bookItem.lastChapterPos == 1);
        // Going back enters the previous chapter at a later page, not at its start.
        assertTrue(position(reader) > 0);

        reader = open(2, 100000);
        final OnlineReadingActivity last = reader;
        // A right tap past the last chapter shows the end popup instead of turning a page.
        tap(reader, 0.9f, 0.9f);
        PopupWindow end = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(end.isShowing());
        AppTestSupport.waitFor(() -> last.rightCover.getImageURL() != null);
        // The centre cover shows the book at recommendIndexes[0]; an entry has the form
        // cover/bid?rest, so 101.png/101?... yields bid 101.
        String entry = (String) reader.recommendList.get(reader.recommendIndexes[0]);
        reader.centerCover.performClick();
        Intent detail = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(entry.substring(entry.lastIndexOf('/') + 1, entry.indexOf('?')), detail.getStringExtra("bid"));
        // Opening the detail screen dismisses the popup; the next right tap brings it back, and
        // end_close hides it again.
        assertFalse(end.isShowing());
        tap(reader, 0.9f, 0.9f);
        end.getContentView().findViewById(R.id.end_close).performClick();
        assertFalse(end.isShowing());

        // One recommended book fills all three slots; two fill them with the first one twice.
        TextView any = new TextView(reader);
        LoadBookListTask task = new LoadBookListTask(reader, any, any, any, any, any, any, any, any, any);
        reader.recommendList = new ArrayList(Arrays.asList("101.png/101?青云志!萧鼎"));
        new RecommendBooksUpdater(task).run();
        assertEquals(reader.centerCover.getImageURL(), reader.rightCover.getImageURL());
        assertEquals(reader.centerCover.getImageURL(), reader.leftCover.getImageURL());
        reader.recommendList.add("102.png/102?长河!落日");
        new RecommendBooksUpdater(task).run();
        // With two books, the second one goes left and the first fills the centre and right slots.
        assertTrue(reader.leftCover.getImageURL().contains("102.png"));
        assertEquals(reader.centerCover.getImageURL(), reader.rightCover.getImageURL());
    }

    @Test
    public void menuSaveAndExitStoresThePlace() {
        OnlineReadingActivity reader = open(0, 0);
        // One page forward, so the place to be saved is a non-zero offset in chapter 0.
        tap(reader, 0.9f, 0.9f);
        int place = position(reader);
        tap(reader, 0.5f, 0.5f);
        assertTrue(reader.menuPopup.isShowing());
        reader.menuPopup.getContentView().findViewById(R.id.reader_menu_exit).performClick();
        assertTrue(reader.isFinishing());
        // The exit item must write chapter, place and read time to the book database before the
        // screen finishes.
        BookItem saved = AppConfig.getBookDb().getBook("101");
        assertEquals(0, saved.lastChapterPos);
        assertEquals(place, saved.lastPagePos);
        assertTrue(saved.lastReadTime > 0);
    }

    @Test
    public void downloadsComputeTheirRangesAndChaptersReadFromLocalStorage() throws Exception {
        OnlineReadingActivity reader = open(0, 0);
        // Each row holds the download button, the expected downloadEnd and the expected
        // downloadCount when starting from chapter 0.
        int[][] expected = { { R.id.download_10, 12, 12 }, { R.id.download_20, 22, 22 }, { R.id.download_100, 102, 102 },
            { R.id.download_rest, 3, 3 } };
        for (int[] choice : expected) {
            tap(reader, 0.5f, 0.5f);
            reader.menuPopup.getContentView().findViewById(R.id.reader_menu_download).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(choice[0]).performClick();
            assertEquals(choice[1], reader.downloadEnd);
            assertEquals(choice[2], reader.downloadCount);
            // The completion toast marks the end of each batch, and resetting it makes the next
            // choice wait for its own toast.
            AppTestSupport.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // Stored chapters are files named by chapter index under books/bid.
        File stored = new File(reader.getFilesDir(), "books/101/2");
        assertTrue(stored.exists());
        Files.write(stored.toPath(), "{\"title\":\"本地第3章\",\"text\":\"离线\"}".getBytes(StandardCharsets.UTF_8));
        // Overwriting the stored chapter changes what opens, so a kept chapter is used before the
        // server's.
        assertEquals("本地第3章", open(2, 0).chapterData.title);

        // A book the server no longer answers for opens from its kept list and chapters.
        File gone = new File(reader.getFilesDir(), "books/gone");
        // Copies book 101's list and chapter 0 under the new bid, enough to open chapter 0 there.
        gone.mkdirs();
        for (String key : new String[] { "list", "0" }) {
            Files.copy(new File(stored.getParentFile(), key).toPath(), new File(gone, key).toPath());
        }
        assertEquals("第1章", open("gone", 0, 0).chapterData.title);
    }

    @Test
    public void batteryChangesTheDrawnLevelAndTiredRemindsOnce() {
        new ReadConfig(RuntimeEnvironment.getApplication()).setTiredMinutes(15);
        OnlineReadingActivity reader = open(0, 0);
        Bitmap page = Bitmap.createBitmap(reader.screenWidth, reader.screenHeight, Bitmap.Config.ARGB_8888);
        // A fixed point that the test expects the drawn battery level to change, read before and
        // after the broadcast.
        int x = 24 + 30;
        int y = reader.screenHeight - 24 - 7;
        reader.pageDrawer.draw(new Canvas(page));
        int full = page.getPixel(x, y);
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10).putExtra("scale", 100));
        // Idling delivers the broadcast on the main looper before the page is drawn again.
        shadowOf(Looper.getMainLooper()).idle();
        reader.pageDrawer.draw(new Canvas(page));
        assertNotEquals(full, page.getPixel(x, y));

        // Advancing the clock by the 15 stored minutes must bring up the reminder dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        reader.sendBroadcast(new Intent(OnlineReadingActivity.ACTION_TIRED).setPackage(reader.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // A further tired broadcast while the dialog shows adds no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
