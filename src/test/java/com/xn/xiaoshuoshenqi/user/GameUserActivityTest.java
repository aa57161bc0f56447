/*
 * Drives the game list screen against the stub server: loading a page, a failed page, a download
 * with pause and resume, installing, and opening an installed game. open sets page on the activity
 * between buildActivity and setup, so the first request already uses it. The server appends report
 * lines such as "downloaded 12" to games.log in its store directory, and setUp deletes that file
 * so each test reads only its own reports. Rows are read as children of the list view, so view and
 * shows work only once the rows are laid out.
 */
package com.xn.xiaoshuoshenqi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import com.xn.xiaoshuoshenqi.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.BookServer;
import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class GameUserActivityTest {

    private final File reports = new File(BookServer.STORE, "games.log");
    private ActivityController<GameUserActivity> controller;
    private GameUserActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.launch();
        Files.deleteIfExists(reports.toPath());
    }

    /**
     * page must be set before setup, because the first request goes out during setup.
     */
    private void open(int page) {
        controller = Robolectric.buildActivity(GameUserActivity.class);
        activity = controller.get();
        activity.page = page;
        controller.setup();
    }

    private TextView view(int row, int id) {
        return (TextView) activity.gameListView.getChildAt(row).findViewById(id);
    }

    private boolean shows(int row, String label) {
        return label.equals(view(row, R.id.game_action).getText().toString());
    }

    @Test
    public void listShowsPageOneHighestSortOrderFirstAndAFailureResetsThePage() {
        open(0);
        // The three rows arrive highest sort order first, and the loading dialog is dismissed once
        // they are shown.
        AppTestSupport.waitFor(() -> activity.gameListView.getChildCount() == 3);
        assertEquals("斗地主", view(0, R.id.game_name).getText().toString());
        assertEquals("消消乐", view(1, R.id.game_name).getText().toString());
        assertEquals("连连看", view(2, R.id.game_name).getText().toString());
        assertEquals("下载", view(0, R.id.game_action).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The next request asks for page 2, which the server does not have.
        open(1);
        // A failed request resets page to 0 and leaves the adapter attached but empty.
        AppTestSupport.waitFor(() -> activity.page == 0);
        assertSame(activity.gameAdapter, activity.gameListView.getAdapter());
        assertEquals(0, activity.gameAdapter.getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadPausesResumesToTheEndAndOffersInstall() throws Exception {
        open(0);
        AppTestSupport.waitFor(() -> activity.gameListView.getChildCount() == 3);
        File apk = new File(activity.gameDir, "斗地主0.apk");
        view(0, R.id.game_action).performClick();
        assertTrue(shows(0, "暂停"));
        // Pauses as soon as the first bytes are written.
        long deadline = System.currentTimeMillis() + 10000;
        while (apk.length() == 0) {
            assertTrue(System.currentTimeMillis() < deadline);
        }
        view(0, R.id.game_action).performClick();
        AppTestSupport.waitFor(() -> shows(0, "继续"));
        // Waits 300 ms for any write in flight, then checks that the size holds still over a
        // further 200 ms, so the download has really stopped short of 8000000 bytes.
        Thread.sleep(300);
        long paused = apk.length();
        Thread.sleep(200);
        assertEquals(paused, apk.length());
        assertTrue(paused < 8000000);

        // The test expects byte n of the file to be n % 251, so if paused were 1000 the byte there
        // must be 1000 % 251 = 247, which holds only if the resume continued at the paused offset.
        view(0, R.id.game_action).performClick();
        AppTestSupport.waitFor(() -> shows(0, "安装"));
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals(8000000, bytes.length);
        assertEquals((byte) (paused % 251), bytes[(int) paused]);
        assertEquals((byte) (7999999 % 251), bytes[7999999]);
        assertEquals("100%", view(0, R.id.game_percent).getText().toString());
        AppTestSupport.waitFor(() -> reports.exists());
        // One completed download gives exactly one report line.
        assertEquals(List.of("downloaded 12"), Files.readAllLines(reports.toPath()));

        // On a later visit the row offers 下载 again; the whole file is complete without growing.
        open(0);
        AppTestSupport.waitFor(() -> activity.gameListView.getChildCount() == 3 && shows(0, "下载"));
        view(0, R.id.game_action).performClick();
        AppTestSupport.waitFor(() -> shows(0, "安装") && reports.length() == "downloaded 12\n".length() * 2);
        assertEquals(8000000, apk.length());
    }

    @Test
    public void installStartsTheInstallerAndOpenOpensTheGame() throws Exception {
        open(0);
        AppTestSupport.waitFor(() -> activity.gameListView.getChildCount() == 3);
        view(1, R.id.game_action).performClick();
        AppTestSupport.waitFor(() -> shows(1, "安装"));
        view(1, R.id.game_action).performClick();
        // Clicking 安装 starts an ACTION_VIEW intent on the apk with the package archive type and
        // reports the install to the server.
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(new File(activity.gameDir, "消消乐1.apk")), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        AppTestSupport.waitFor(() -> reports.exists() && reports.length() == "downloaded 13\ninstalled 13\n".length());
        assertTrue(Files.readAllLines(reports.toPath()).contains("installed 13"));

        // The installer put the game on the device; back on the list its row offers 打开.
        ComponentName game = new ComponentName("com.example.xiaoxiaole", "com.example.xiaoxiaole.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(game, launcher);
        controller.pause().resume();
        AppTestSupport.waitFor(() -> shows(1, "打开"));
        view(1, R.id.game_action).performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
