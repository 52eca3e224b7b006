package com.privilin.definitionsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The README's start command runs the app with this, as a device would: under Robolectric, with
 * the stand-in servers from stubs/. It is an example, not a test, and the test command leaves it
 * out. It builds the activity of the manifest's launcher intent, then does the device's part
 * only: it starts each activity that the app asks for, hands each result back to the activity
 * that asked for it, idles the main looper while requests and saves are answered, and prints each
 * screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer.start();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Activity current = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            Activity started = start(next);
            if (started.isFinishing() && !current.isFinishing()) {
                System.out.println("<< result " + shadowOf(started).getResultCode() + " back to " + current.getClass().getSimpleName());
                shadowOf(current).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                settle();
            } else {
                current = started;
            }
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            print(dialog.getWindow().getDecorView(), "     ");
        }
        return activity;
    }

    /** Idles the main looper until the app's progress dialog, if any, is gone. */
    private static void settle() throws InterruptedException {
        Waiting.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID && view.getId() >> 24 == 0x7f) {
            System.out.println(indent + "(" + view.getResources().getResourceEntryName(view.getId()) + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String childIndent = view instanceof android.widget.AdapterView ? indent + "  - " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), childIndent);
            }
        }
    }
}
