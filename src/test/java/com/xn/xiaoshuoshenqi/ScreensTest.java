/*
 * Runs the app's simpler screens after AppTestSupport.launch and checks each one's title, its
 * links to other activities, and that the back view finishes it. The about screen's version check
 * answers through the stub server, so its toast is awaited with waitFor. The settings test draws
 * the tired-minutes dialog in native graphics mode to check that its text stands out from the
 * panel. It then checks that the chosen value is stored in ReadConfig and shown on the screen.
 */
package com.xn.xiaoshuoshenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.library.page.ReadConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xxx.xzq.xs.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        AppTestSupport.launch();
    }

    @Test
    public void userInfoShowsItsTitleAndBackCloses() {
        UserMsgActivty activity = Robolectric.setupActivity(UserMsgActivty.class);
        assertEquals(activity.getString(R.string.user_text1),
                ((TextView) activity.findViewById(R.id.left_activity_title)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutChecksVersionOpensUserInfoAndCloses() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        activity.findViewById(R.id.about_update).performClick();
        // The version check is asynchronous, so the toast appears only after the server's answer
        // is delivered.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.about_user).performClick();
        assertEquals(UserMsgActivty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpGroupExpandsToItsAnswerAndFlipsTheArrow() {
        HelppingActivity activity = Robolectric.setupActivity(HelppingActivity.class);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.help_list);
        // Expanding group 0 and populating the shadow's items makes the group row child 0 and its
        // first answer child 1.
        list.expandGroup(0);
        shadowOf(list).populateItems();
        View group = list.getChildAt(0);
        // An expanded group shows the up arrow and hides its dashed line.
        assertEquals(R.drawable.boy_dirctory_spinner_up,
                shadowOf(group.findViewById(R.id.imageview_spinner).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, group.findViewById(R.id.dashline).getVisibility());
        assertEquals(activity.getResources().getStringArray(R.array.help_answers)[0],
                ((TextView) list.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Weighted brightness from 0 to 255 with weights of 299, 587 and 114 per thousand; white gives
     * 255, black 0, and pure red at 255 gives 76245 / 1000 = 76.
     */
    private static int luminance(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w480dp-h800dp")
    public void settingsStoresTheChosenTiredMinutes() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.setting_tired).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = (ListView) dialog.findViewById(R.id.tired_list);
        // Idling lays out the dialog, so the decor view has a size before it is drawn into the
        // bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        TextView row = (TextView) choices.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Samples a pixel four pixels in from the row's right edge at half its height as the panel
        // colour; the text colour must differ from it by more than half the brightness range.
        int panel = drawn.getPixel(at[0] + row.getWidth() - 4, at[1] + row.getHeight() / 2);
        assertTrue(Math.abs(luminance(panel) - luminance(row.getCurrentTextColor())) > 128);
        // Choice index 2 stores 45 minutes, updates the value label and closes the dialog.
        shadowOf(choices).performItemClick(2);
        assertEquals(45, new ReadConfig(activity).getTiredMinutes());
        assertEquals("45分钟", ((TextView) activity.findViewById(R.id.setting_tired_value)).getText().toString());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.setting_tired).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Closing the dialog without choosing keeps the stored 45.
        dialog.findViewById(R.id.tired_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(45, new ReadConfig(activity).getTiredMinutes());
    }

    @Test
    public void consumeShowsItsTitleAndCloses() {
        ConsumeActivity activity = Robolectric.setupActivity(ConsumeActivity.class);
        assertEquals(activity.getString(R.string.consume_title),
                ((TextView) activity.findViewById(R.id.left_activity_title)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
