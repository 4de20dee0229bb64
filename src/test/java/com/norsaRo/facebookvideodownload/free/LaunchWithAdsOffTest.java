/*
 * Launches with every ad switch in u_ad set to false and a u_recommand value that is not JSON. The
 * content root must keep the plain FrameLayout, so no banner container was added. Back must bring
 * up the prompt with its default title, message and button labels. The single Mediation log line,
 * the SDK start, shows that no interstitial or banner was requested.
 */
package com.norsaRo.facebookvideodownload.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchWithAdsOffTest {

    @Test
    public void switchedOffAdsStayAwayAndTheExitPromptFallsBackToItsDefaults() throws Exception {
        GMainActivity activity = AppRun.launch(
                "u_ad", "{'control':{'bootinter':false,'banner':false,'endinter':false},"
                        + "'ad_id':{'banner':'B1','bootinter':'I1','endinter':'E1'}}",
                "u_recommand", "not json");

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());

        activity.onBackPressed();
        AlertDialog prompt = AppRun.dialog();
        assertEquals("Tip", shadowOf(prompt).getTitle());
        assertEquals("Do you like it?", shadowOf(prompt).getMessage());
        assertEquals("YES", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("no", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals(1, AppRun.log("Mediation").size());
    }
}
