/*
 * Checks when showRecommand shows something, and what it shows. Before the activity is started, it
 * shows nothing. With a 3000 ms delay, the prompt for the configured app appears only after the
 * full delay. Once that app is installed, the rate dialog shows instead, and after RATE is pressed
 * a further call shows no dialog.
 */
package com.norsaRo.facebookvideodownload.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.brarilio.ads.main.AllNewService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Test
    public void showRecommandPicksThePromptOrTheRateDialog() throws Exception {
        ActivityController<GMainActivity> controller = AppRun.create(
                "u_recommand", "{'rectitile':'Player','recpkg':'com.example.player'}");
        AllNewService.getIns().showRecommand();
        // The activity is only created, not started, so nothing is shown.
        assertEquals(0, AppRun.dialogsShown());
        controller.start().resume().visible();
        AppRun.idle();

        AllNewService.getIns().showRecommand(3000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        // At 2900 ms the 3000 ms delay has not yet run out.
        assertEquals(0, AppRun.dialogsShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Player", shadowOf(AppRun.dialog()).getTitle());

        AppRun.install("com.example.player");
        AllNewService.getIns().showRecommand();
        AlertDialog rate = AppRun.dialog();
        // Two dialogs in all: the earlier prompt and this rate dialog.
        assertEquals(2, AppRun.dialogsShown());
        assertEquals("RATE", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        AppRun.press(rate, AlertDialog.BUTTON_POSITIVE);
        AllNewService.getIns().showRecommand();
        // The count is unchanged, so once RATE is pressed no dialog follows.
        assertEquals(2, AppRun.dialogsShown());
    }
}
