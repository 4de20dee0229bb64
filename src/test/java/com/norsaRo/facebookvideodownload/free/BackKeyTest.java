/*
 * Checks the back-key path when the online config turns the banner on and names an end
 * interstitial and a recommended app. The test writes a small PNG as the app's icon, installs a
 * store package, launches, and waits for RatePromptDialog.iconBitmap before pressing back. The
 * first prompt must show the configured title, message, negative label and icon, and must request
 * the end interstitial. Its positive button logs an event and opens the store page without
 * finishing the activity. A second back shows a new prompt, and its negative button finishes the
 * activity.
 */
package com.norsaRo.facebookvideodownload.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.brarilio.RatePromptDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backShowsTheExitPromptAndRequestsTheEndInterstitial() throws Exception {
        File icon = File.createTempFile("recicon", ".png");
        icon.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // A 7 by 5 bitmap, so the width check further down tells this icon apart from any
            // default one.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRun.install("com.example.store");
        GMainActivity activity = AppRun.launch(
                "u_ad", "{'control':{'banner':true},'ad_id':{'banner':'B1','bootinter':'I1','endinter':'E1'}}",
                "u_recommand", "{'rectitile':'Player','reccontent':'Get the player?','recicon':'file://"
                        + icon.getPath() + "','recpkg':'com.example.player','recpos':'GET','recneg':'QUIT',"
                        + "'appstore':'com.example.store'}");
        // Polls up to 100 times at 50 ms, about five seconds in all, idling each round so posted
        // work can set iconBitmap; the test goes on even if it never does.
        for (int i = 0; i < 100 && RatePromptDialog.iconBitmap == null; i++) {
            Thread.sleep(50);
            AppRun.idle();
        }

        activity.onBackPressed();
        AlertDialog prompt = AppRun.dialog();
        assertEquals("Player", shadowOf(prompt).getTitle());
        assertEquals("Get the player?", shadowOf(prompt).getMessage());
        assertEquals("QUIT", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        Bitmap shown = ((BitmapDrawable) ((ImageView) prompt.findViewById(android.R.id.icon)).getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals("interstitial loadAd E1", AppRun.lastLog("Mediation"));

        AppRun.press(prompt, AlertDialog.BUTTON_POSITIVE);
        // The event name is the recommended package with its dots removed plus _yes:
        // com.example.player gives comexampleplayer_yes.
        assertEquals("onEvent comexampleplayer_yes", AppRun.lastLog("MobclickAgent"));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.player", store.getDataString());
        // The store intent targets the appstore package named in the config.
        assertEquals("com.example.store", store.getPackage());
        assertFalse(activity.isFinishing());

        // onKeyDown must report the back key as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog again = AppRun.dialog();
        // Each back press builds a fresh dialog rather than reshowing the first one.
        assertNotSame(prompt, again);
        AppRun.press(again, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
