/*
 * Robolectric tests for OpinionUserActivity's feedback screen, checked end to end through
 * BookServer. Setup prepares the app, removes the server's feedback.log and creates the activity,
 * in that order. Each test taps option rows, types text and taps submit. It then checks the thanks
 * popup, the toast, or the JSON line the server appended to feedback.log.
 */
package com.xn.xiaoshuoshenqi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.xn.xiaoshuoshenqi.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.BookServer;
import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class OpinionUserActivityTest {

    /**
     * BookServer's feedback handler appends each posted form to this file as one JSON line.
     */
    private final File received = new File(BookServer.STORE, "feedback.log");
    private OpinionUserActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.launch();
        // Deleting the log first means its presence proves this test posted, and the empty-form
        // test needs it absent.
        Files.deleteIfExists(received.toPath());
        activity = Robolectric.setupActivity(OpinionUserActivity.class);
    }

    @Test
    public void submitPostsTheChosenOptionsAndTextAndThanks() throws Exception {
        activity.findViewById(R.id.opinion_layout_bar1).performClick();
        activity.findViewById(R.id.opinion_layout_bar3).performClick();
        activity.findViewById(R.id.opinion_layout_bar6).performClick();
        // A second click turns bar 6 back off, as the icon checks below show, so only bars 1 and 3
        // are sent.
        activity.findViewById(R.id.opinion_layout_bar6).performClick();
        assertEquals(R.drawable.boy_posterror_yes,
                shadowOf(activity.optionIcon3.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.boy_posterror_no,
                shadowOf(activity.optionIcon6.getBackground()).getCreatedFromResId());
        ((EditText) activity.findViewById(R.id.suggest_content_et)).setText("字太小");
        activity.findViewById(R.id.user_opinion_post).performClick();

        PopupWindow thanks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(thanks.isShowing());
        // The server writes the file only once the request arrives, so the test waits for it
        // rather than reading at once.
        AppTestSupport.waitFor(() -> received.exists());
        List<String> lines = Files.readAllLines(received.toPath(), StandardCharsets.UTF_8);
        // The newest post is the last line, since the server adds one line per post.
        JSONObject post = new JSONObject(lines.get(lines.size() - 1));
        assertEquals("更新太慢,收费太高,$$##字太小", post.getString("advice"));
        assertEquals("2", post.getString("type"));
        assertEquals("0", post.getString("uid"));
        assertEquals("1001", post.getString("qdid"));

        // Idling the main looper for two seconds runs the popup's timed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(thanks.isShowing());
    }

    @Test
    public void thanksPopupClosesOnTap() {
        ((EditText) activity.findViewById(R.id.suggest_content_et)).setText("好");
        activity.findViewById(R.id.user_opinion_post).performClick();
        PopupWindow thanks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A tap on the popup's content closes it without waiting for the timer.
        thanks.getContentView().performClick();
        assertFalse(thanks.isShowing());
    }

    @Test
    public void nothingChosenGivesTheToastAndPostsNothing() throws Exception {
        activity.findViewById(R.id.user_opinion_post).performClick();
        assertEquals("您未输入任何内容，请先输入您的意见。", ShadowToast.getTextOfLatestToast());
        // The pause gives any stray request time to reach the server before the log is checked.
        Thread.sleep(300);
        assertFalse(received.exists());
    }
}
