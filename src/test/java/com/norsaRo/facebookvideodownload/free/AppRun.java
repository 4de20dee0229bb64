/*
 * Helpers the tests share to drive GMainActivity under Robolectric and to read what it did. create
 * writes the online config to a temporary file and points the umeng.online.config property at it
 * before the activity is built. launch does the same, then takes the activity through to visible
 * and drains the main looper. The other helpers install fake packages, read log messages by tag,
 * and find and press the dialogs shown.
 */
package com.norsaRo.facebookvideodownload.free;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a device does, with the online config that the Umeng stand-in reads. */
final class AppRun {

    private AppRun() {
    }

    /**
     * Writes the online config, key and value pairs (JSON values with ' for "), and creates
     * GMainActivity without resuming it.
     */
    static ActivityController<GMainActivity> create(String... params) throws Exception {
        JSONObject config = new JSONObject();
        // Params come in key, value pairs; an odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < params.length; i += 2) {
            // Each value is stored as a JSON text in a string, for example {'a':1} becomes the
            // string {"a":1}.
            config.put(params[i], params[i + 1].replace('\'', '"'));
        }
        File file = File.createTempFile("online-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // Set on every call, replacing any path left by an earlier call.
        System.setProperty("umeng.online.config", file.getPath());
        return Robolectric.buildActivity(GMainActivity.class).create();
    }

    static GMainActivity launch(String... params) throws Exception {
        GMainActivity activity = create(params).start().resume().visible().get();
        // Runs tasks posted during the lifecycle calls, so their effects are in place when launch
        // returns.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String lastLog(String tag) {
        List<String> messages = log(tag);
        // Null rather than an exception when the tag has logged nothing.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    static int dialogsShown() {
        return ShadowDialog.getShownDialogs().size();
    }

    static AlertDialog dialog() {
        // The latest dialog, whether or not it is still showing; the cast throws
        // ClassCastException if it is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles after the click so that work the button posts has run before the caller asserts.
        idle();
    }
}
