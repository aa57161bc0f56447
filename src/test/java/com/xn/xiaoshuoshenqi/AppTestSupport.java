/*
 * Shared setup and polling for the tests. launch starts the stub book server and runs the app data
 * and network initialisation, storing their results in the AppConfig flags. waitFor repeatedly
 * drains the main looper until a condition holds.
 */
package com.xn.xiaoshuoshenqi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wellevio.AppConfig;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.BookServer;

/**
 * What the launch does before any screen (SpashActivity2.onCreate), and a wait for the server's
 * answers, which the main looper delivers.
 */
public final class AppTestSupport {

    public static void launch() {
        BookServer.start();
        AppConfig.appDataInited = AppConfig.initAppData(RuntimeEnvironment.getApplication());
        AppConfig.netInited = AppConfig.initNet();
    }

    /**
     * Checks the condition before each round, idles the main looper so posted server answers are
     * handled, then sleeps 20 ms; after 500 failed checks, about ten seconds, it fails with "timed
     * out".
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 500);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the loop carry on.
                throw new AssertionError(e);
            }
        }
    }
}
