/*
 * Checks that the free reading screen loads the configured gift page into the WebView held by its
 * fragment. Its popup menu must open the store and the shelf, and both the back view and the back
 * key must close it. Each exit is tried on a fresh activity, since every one of them finishes the
 * screen.
 */
package com.xn.xiaoshuoshenqi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellevio.AppConfig;
import com.wellevio.ui.bookstore.StoreMain;
import com.xn.xiaoshuoshenqi.AppTestSupport;
import com.xn.xiaoshuoshenqi.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class FreeReadActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.launch();
    }

    @Test
    public void showsTheGiftPageAndItsMenuAndBackClose() {
        FreeReadActivity free = Robolectric.setupActivity(FreeReadActivity.class);
        // The WebView is the first child of the fragment's root, which is the first child of
        // gift_ll.
        ViewGroup fragment = (ViewGroup) ((ViewGroup) free.findViewById(R.id.gift_ll)).getChildAt(0);
        WebView page = (WebView) fragment.getChildAt(0);
        assertEquals(AppConfig.formatUrl(AppConfig.getConfig().getUrl("urlUserCenterGift")), shadowOf(page).getLastLoadedUrl());

        free.showMenu();
        free.menuPopup.getContentView().findViewById(R.id.enter_bookstore).performClick();
        assertEquals(StoreMain.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
        // Going to the shelf starts MainActivity and also finishes this screen.
        free.menuPopup.getContentView().findViewById(R.id.enter_bookshelf).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
        assertTrue(free.isFinishing());

        free = Robolectric.setupActivity(FreeReadActivity.class);
        free.findViewById(R.id.search_back).performClick();
        assertTrue(free.isFinishing());
        free = Robolectric.setupActivity(FreeReadActivity.class);
        free.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(free.isFinishing());
    }
}
