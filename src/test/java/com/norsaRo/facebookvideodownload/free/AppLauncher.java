/*
 * Runs the app once under Robolectric for a person to look at, not to check: it sets a default
 * online config, sends the platform log to standard output, sets up GMainActivity, and drains the
 * main looper. It then prints the view tree with print, which walks it depth first. Each view gets
 * one line with its size, its position and, for a TextView, its text, and each level is indented
 * two more spaces.
 */
package com.norsaRo.facebookvideodownload.free;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, with the online config of stubs/online-config.json unless
 * umeng.online.config names another, and prints its log and the views on screen:
 * mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // A path given on the command line with -D is kept; only an unset property gets the
        // default file.
        if (System.getProperty("umeng.online.config") == null) {
            System.setProperty("umeng.online.config", "stubs/online-config.json");
        }
        ShadowLog.stream = System.out;
        GMainActivity activity = Robolectric.buildActivity(GMainActivity.class).setup().get();
        // Runs tasks posted during setup, so views added after the lifecycle calls appear in the
        // printout.
        shadowOf(getMainLooper()).idle();
        System.out.println("Views on screen:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + " at " + view.getLeft() + "," + view.getTop() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
