package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.xn.xiaoshuoshenqi.SpashActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xxx.xzq.xs.R;

/**
 * Stand-in for the Android host, the README's start command: it starts the book server, launches
 * the app's launcher activity under Robolectric as the device would, and taps the start button of
 * the guide's last page, printing the screen reached each time.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        BookServer.start();
        SpashActivity2 launcher = Robolectric.setupActivity(SpashActivity2.class);
        ViewPager pager = (ViewPager) launcher.findViewById(R.id.pager_splash_ad);
        System.out.println("Screen: " + launcher.getClass().getSimpleName() + ", guide of "
                + pager.getAdapter().getCount() + " pages");
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start_look_iv);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        System.out.println("After the start button: " + screen.getClass().getSimpleName());
    }
}
