/*
 * Checks the more dialog built from the applist, applist2 and more config values. An app that is
 * already installed is left out of the grid. Clicking an item opens its link and logs an event.
 * The neutral button opens the more link and the positive button opens this app's own store page.
 * The negative button logs exit and kills the process.
 */
package com.norsaRo.facebookvideodownload.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brarilio.AdFlowController;
import com.brarilio.ImageListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void moreDialogListsAppsNotInstalledAndItsButtonsAct() throws Exception {
        AppRun.install("com.example.installed");
        GMainActivity activity = AppRun.launch(
                "applist", "[{'url':'market://details?id=com.example.one','title':'One'},"
                        + "{'url':'market://details?id=com.example.installed','title':'Installed'}]",
                "applist2", "[{'url':'market://details?id=com.example.two','title':'Two'}]",
                "more", "com.example.more");
        Application app = RuntimeEnvironment.getApplication();
        AdFlowController flow = new AdFlowController(activity);

        flow.showMoreDialog();
        AlertDialog dialog = AppRun.dialog();
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // Three apps are configured and one is installed, so two remain: One from applist, then
        // Two from applist2.
        assertEquals(2, grid.getCount());
        assertEquals("market://details?id=com.example.one", ((ImageListAdapter.ImageItem) grid.getItemAtPosition(0)).link);
        // Position 1 is Two; its event name is its package with the dots removed, so
        // com.example.two gives comexampletwo.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.two", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("onEvent comexampletwo", AppRun.lastLog("MobclickAgent"));

        AppRun.press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.example.more", shadowOf(app).getNextStartedActivity().getDataString());

        flow.showMoreDialog();
        AppRun.press(AppRun.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // After the positive press, the next dialog hides its positive button.
        flow.showMoreDialog();
        dialog = AppRun.dialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        AppRun.press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("onEvent exit", AppRun.lastLog("MobclickAgent"));
        // The negative button ends the whole process, not only the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
