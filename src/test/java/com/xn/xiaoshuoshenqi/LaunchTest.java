/*
 * Tests the launch path from SpashActivity2: the first-launch guide pages, the later splash, the
 * single-channel bundled book, and the main screen's menu and shelf. setUp starts the stub server
 * and clears the AppConfig init flags, so each launch runs the initialisation again. Helpers read
 * the next started activity, drag a pager with raw touch events, and tap a view through the
 * window's decor view as a finger would. The "config" shared preferences decide which launch path
 * runs.
 */
package com.xn.xiaoshuoshenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.wellevio.AppConfig;
import com.wellevio.entity.BookItem;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.wellevio.ui.bookstore.StoreMain;
import com.xn.xiaoshuoshenqi.user.FreeReadActivity;
import com.xn.xiaoshuoshenqi.user.GameUserActivity;
import com.xn.xiaoshuoshenqi.user.OpinionUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BookServer;
import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        BookServer.start();
        AppConfig.appDataInited = false;
        AppConfig.netInited = false;
    }

    /**
     * Pops the next started activity off the shadow's queue, so two calls in a row see different
     * intents; returns null when none is pending.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The first x is sent as ACTION_DOWN and the rest as ACTION_MOVE at a fixed y of 300, with no
     * ACTION_UP; a falling series such as 500, 420 moves the finger 80 pixels to the left.
     */
    private static void drag(View view, float... xs) {
        int action = MotionEvent.ACTION_DOWN;
        for (float x : xs) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
            action = MotionEvent.ACTION_MOVE;
        }
    }

    /** A finger's tap at the centre of the view, through the window as a person's would go. */
    private static void tap(Activity activity, int id) {
        // Idling first lets pending layout finish, so the location and size read below are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (20, 100) that is 200 by 60 in size gets the tap
        // at (120, 130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchGuideEndsOnceIntoMainByDragOrStartButton() {
        SpashActivity2 guide = Robolectric.setupActivity(SpashActivity2.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager_splash_ad);
        assertEquals(4, pager.getAdapter().getCount());
        // On the first page a leftward drag must not leave the guide.
        drag(pager, 500, 420);
        assertNull(next(guide));
        pager.setCurrentItem(3);
        assertEquals(3, guide.currentPage);
        // On the last page, index 3 of 4, a further leftward drag ends the guide into MainActivity
        // exactly once, finishes it and stores isFirstEnter as false.
        drag(pager, 500, 420, 400);
        assertEquals(MainActivity.class.getName(), next(guide));
        assertNull(next(guide));
        assertTrue(guide.isFinishing());
        assertFalse(guide.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isFirstEnter", true));

        // Clearing the preferences restores the first-launch state, so the start button path can
        // be tried on a fresh guide.
        guide.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
        guide = Robolectric.setupActivity(SpashActivity2.class);
        pager = (ViewPager) guide.findViewById(R.id.pager_splash_ad);
        pager.setCurrentItem(3);
        // The pager holds several page views at once, so only the page whose start button is
        // visible gets a click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start_look_iv);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), next(guide));
    }

    @Test
    public void laterLaunchGoesThroughTheSplashToMain() {
        // With isFirstEnter false the guide is skipped and SpashActivity is started instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstEnter", false).commit();
        SpashActivity2 launch = Robolectric.setupActivity(SpashActivity2.class);
        assertEquals(SpashActivity.class.getName(), next(launch));
        assertTrue(launch.isFinishing());
        SpashActivity splash = Robolectric.setupActivity(SpashActivity.class);
        // Advancing the main looper clock by two seconds runs the splash's delayed move to
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void singleChannelShelvesTheBundledBookAndMainOpensWhenTheReaderCloses() throws Exception {
        // Setting channel_type to single in the package metadata makes the launch shelve the
        // bundled book and open it in the reader instead of going to main.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("channel_type", "single");
        int[] added = new int[1];
        // Counts messages with what 262166 that the app messenger delivers during the launch;
        // exactly one is expected.
        Handler counter = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                added[0] += msg.what == 262166 ? 1 : 0;
            }
        };
        AppConfig.getMessenger().register(counter);
        SpashActivity2 launch = Robolectric.setupActivity(SpashActivity2.class);
        shadowOf(Looper.getMainLooper()).idle();
        AppConfig.getMessenger().unregister(counter);
        assertEquals(1, added[0]);
        assertTrue(AppConfig.getBookShelf().contains("105"));
        Intent reader = shadowOf(launch).getNextStartedActivity();
        assertEquals(OnlineReadingActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("105", ((BookItem) reader.getSerializableExtra("BookItem")).bid);
        assertTrue(reader.getBooleanExtra("singleMode", false));

        // MainActivity starts only once the reader is destroyed, so nothing is pending while the
        // reader is open.
        ActivityController<OnlineReadingActivity> opened = Robolectric.buildActivity(OnlineReadingActivity.class, reader).setup();
        assertNull(next(launch));
        opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(launch));
        assertTrue(launch.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void mainMenuOpensEachScreenAndTheShelfReadsAndRemovesBooks() {
        // This test starts MainActivity directly rather than through the guide, so the
        // initialisation must run up front.
        AppTestSupport.launch();
        for (String bid : new String[] { "101", "102" }) {
            BookItem book = new BookItem();
            book.bid = bid;
            AppConfig.getBookShelf().add(book);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each tap on the menu button toggles the sliding menu, open then closed twice over,
        // without starting any activity.
        for (boolean opened : new boolean[] { true, false, true, false }) {
            tap(main, R.id.main_menu_button);
            assertEquals(opened, main.slidingMenu.isOpened());
            assertNull(next(main));
        }
        // entries and screens match by index: clicking each menu entry must start the screen at
        // the same position.
        int[] entries = { R.id.menu_store, R.id.menu_free, R.id.menu_game, R.id.menu_opinion, R.id.menu_help,
            R.id.menu_about, R.id.menu_setting, R.id.menu_consume };
        Class<?>[] screens = { StoreMain.class, FreeReadActivity.class, GameUserActivity.class, OpinionUserActivity.class,
            HelppingActivity.class, AboutActivity.class, SettingActivity.class, ConsumeActivity.class };
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(main));
        }

        GridView shelf = (GridView) main.findViewById(R.id.shelf_grid);
        assertEquals(2, shelf.getAdapter().getCount());
        String first = ((BookItem) shelf.getAdapter().getItem(0)).bid;
        // Outside edit mode, tapping a shelf book opens it in the reader with the book as the
        // BookItem extra.
        shelf.performItemClick(null, 0, 0);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlineReadingActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(first, ((BookItem) reader.getSerializableExtra("BookItem")).bid);

        // In edit mode, delete with nothing selected shows a toast and removes nothing. Tapping a
        // book then selects it, and delete removes it from the shelf and the adapter and hides the
        // edit bar.
        main.findViewById(R.id.shelf_edit).performClick();
        tap(main, R.id.shelf_delete);
        assertEquals("你没有选择任何书籍", ShadowToast.getTextOfLatestToast());
        shelf.performItemClick(null, 0, 0);
        tap(main, R.id.shelf_delete);
        assertFalse(AppConfig.getBookShelf().contains(first));
        assertEquals(1, shelf.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.shelf_edit_bar).getVisibility());
    }
}
