/*
 * Launches with no ad config and an applist value that is not JSON, so no banner wraps the layout
 * and the SDK is only started. The dialogs still work. With no app to recommend, showRecommand
 * gives the rate dialog. The more dialog has an empty custom area, the rate-five-stars message and
 * a hidden neutral button.
 */
package com.norsaRo.facebookvideodownload.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarilio.AdFlowController;
import com.brarilio.ads.main.AllNewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchWithoutAdTest {

    @Test
    public void noAdsAndTheFlowStillReachesItsDialogs() throws Exception {
        GMainActivity activity = AppRun.launch("applist", "not json");

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        // Only the SDK start line; no interstitial or banner load.
        assertEquals(1, AppRun.log("Mediation").size());

        AllNewService.getIns().showRecommand();
        AlertDialog rate = AppRun.dialog();
        assertTrue(rate.isShowing());
        assertEquals("RATE", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText());

        new AdFlowController(activity).showMoreDialog();
        AlertDialog more = AppRun.dialog();
        // With no usable app list, nothing is added to the custom area.
        assertEquals(0, ((ViewGroup) more.findViewById(android.R.id.custom)).getChildCount());
        assertEquals("If you like this App, please rate 5 stars!", shadowOf(more).getMessage());
        assertEquals(View.GONE, more.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }
}
