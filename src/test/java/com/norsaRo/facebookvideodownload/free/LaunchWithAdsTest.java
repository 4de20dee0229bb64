/*
 * Launches with the banner on and the end interstitial off, then checks where the banner goes,
 * what the mediation SDK is asked for, and the analytics session calls. The activity's own view is
 * taken from the content root before start. The later assertSame therefore shows that the activity
 * moved that same view into a new RelativeLayout, with the banner added after it.
 */
package com.norsaRo.facebookvideodownload.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ucweb.union.mediation.MediationAdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchWithAdsTest {

    @Test
    public void launchShowsTheAdsAndReportsTheSession() throws Exception {
        ActivityController<GMainActivity> controller = AppRun.create(
                "u_ad", "{'control':{'banner':true,'endinter':false},'ad_id':{'banner':'B1','bootinter':'I1'}}");
        View ownView = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        controller.start().resume().visible();
        AppRun.idle();

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        RelativeLayout container = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, container.getChildCount());
        assertSame(ownView, container.getChildAt(0));
        View banner = container.getChildAt(1);
        assertEquals(MediationAdView.class, banner.getClass());
        // The banner's bottom equals the container's height, so it sits on the bottom edge.
        assertEquals(container.getHeight(), banner.getBottom());
        // Order matters: the SDK starts, then the boot interstitial loads, then the banner.
        assertEquals(Arrays.asList("start com.norsaRo.facebookvideodownload.free",
                "interstitial loadAd I1", "banner loadAd B1"), AppRun.log("Mediation"));

        // Analytics sessions follow the activity.
        controller.pause();
        assertEquals(Arrays.asList("onResume GMainActivity", "onPause GMainActivity"),
                AppRun.log("MobclickAgent").subList(1, 3));

        // With endinter off, back asks for no interstitial.
        controller.get().onBackPressed();
        // Still three lines, so back added no interstitial loadAd.
        assertEquals(3, AppRun.log("Mediation").size());
    }
}
