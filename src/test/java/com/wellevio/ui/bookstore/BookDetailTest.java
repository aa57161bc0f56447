/*
 * Exercises the book detail activity under Robolectric against the stub book server that
 * AppTestSupport.launch starts before each test. Each test opens the activity through open with a
 * bid extra. It then polls with AppTestSupport.waitFor until the asynchronous load fills bookInfo
 * or shows a toast, and only then reads the views. The cases are a known book with its
 * recommendations, refresh and back button, a book with a stored read record, and an unknown bid.
 */
package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.wellevio.AppConfig;
import com.wellevio.DrawableResources;
import com.wellevio.entity.BookItem;
import com.xn.xiaoshuoshenqi.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @Before
    public void setUp() {
        AppTestSupport.launch();
    }

    /**
     * Builds the activity with the bid as its only extra and runs it through setup, so the
     * lifecycle has reached resume before any view field is read; the book load itself is still
     * pending when this returns.
     */
    private BookDetail open(String bid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetail.class).putExtra("bid", bid);
        return Robolectric.buildActivity(BookDetail.class, intent).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void knownBookShowsItsDetailsAndRecommendationsAndBackCloses() {
        BookDetail detail = open("101");
        // The expected values below come from the stub server's record for bid 101; bookInfo
        // becoming non-null signals that the server's answer was delivered on the main looper.
        AppTestSupport.waitFor(() -> detail.bookInfo != null);
        assertEquals("青云志", text(detail.bookNameText));
        assertEquals("3", text(detail.chapterCountText));
        assertEquals(DrawableResources.boy_book_over, shadowOf(detail.statusImage.getBackground()).getCreatedFromResId());
        assertEquals("2万", text(detail.pointText));
        assertEquals("9000", text(detail.loveText));
        assertEquals("2", text(detail.commentCountText));
        assertEquals("11-10 更新", text(detail.updateDateText));
        assertEquals("【最新章节:第3章】", text(detail.latestChapterText));
        assertEquals("未阅读", text(detail.unreadText));

        // Recommendation covers load separately from the book info, so a second wait is needed
        // before the cover URLs can be read.
        AppTestSupport.waitFor(() -> detail.recommendCover3.getImageURL() != null);
        String cover = detail.recommendCover1.getImageURL();
        // The pattern requires the configured cover base, then a three-digit id starting with 1,
        // then the fixed uid and qdid query; the URL is also the failure message, so a mismatch
        // shows the actual value.
        assertTrue(cover, cover.matches(AppConfig.getConfig().getUrl("urlBookCover") + "1\\d\\d\\.png\\?uid=0&qdid=1001"));
        // Clicking refresh starts an animation on the icon; idling the main looper lets the
        // refresh finish, after which the animation is cleared.
        detail.refreshIcon.performClick();
        assertNotNull(detail.refreshIcon.getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail.refreshIcon.getAnimation());
        // Two recommendations fill the three covers with the first one twice.
        detail.recommendCovers = new ArrayList(Arrays.asList("101.png/101?青云志!萧鼎", "102.png/102?长河!落日"));
        // A message with what 1 makes the handler spread recommendCovers over the three cover
        // views; with only two entries the third cover wraps back to the first, so covers 1 and 3
        // end up with the same URL.
        new BookDetailHandler(detail).handleMessage(Message.obtain(null, 1));
        assertEquals(detail.recommendCover1.getImageURL(), detail.recommendCover3.getImageURL());

        // The back click's finish only takes effect once the main looper runs the work it posted.
        detail.findViewById(xxx.xzq.xs.R.id.detail_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void readRecordSerialBadgeAndSecondsTimestamp() {
        // The book must be in the book database before read progress can be recorded for it; that
        // record is what turns the read button into the continue label and the unread text into a
        // one-chapter count.
        BookItem item = new BookItem();
        item.bid = "102";
        AppConfig.getBookDb().add(item);
        AppConfig.getBookDb().updateReadProgress("102", 0, 3, 0, 1000L);
        BookDetail detail = open("102");
        AppTestSupport.waitFor(() -> detail.bookInfo != null);
        assertEquals(DrawableResources.boy_book_serial, shadowOf(detail.statusImage.getBackground()).getCreatedFromResId());
        assertEquals("12-01 更新", text(detail.updateDateText));
        assertEquals("继续阅读", text(detail.readButton));
        assertEquals("1章未读", text(detail.unreadText));
    }

    @Test
    public void unknownBookGivesTheNotFoundToast() {
        // The stub server has no record for bid 999, so the activity shows a toast instead of
        // filling bookInfo, and the wait is on the toast.
        open("999");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没找到或者该书已下架。", ShadowToast.getTextOfLatestToast());
    }
}
