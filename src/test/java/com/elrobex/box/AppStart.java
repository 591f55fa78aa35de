package com.elrobex.box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): launches the app in Robolectric from the manifest's launcher activity
 * against the stand-in server, follows the splash page into the home page, prints the texts that
 * the Home tab shows, and those of a dialog over it, and ends. Run alone with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestSupport.server());
        BoxApplication app = (BoxApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher activity in the manifest is taken, so the test follows whatever
        // splash is declared. get(0) throws if there is none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> splash = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(splash, launcher).setup().get();
        Intent[] next = new Intent[1];
        // The splash may start the next page only after its own work, so the test polls instead of
        // reading once.
        TestSupport.waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
        Class<? extends Activity> home = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // The home page is built from the splash's own intent, so any extras it set carry over.
        Activity main = Robolectric.buildActivity(home, next[0]).setup().get();
        // Lets the home page's requests and layout finish before its texts are read.
        TestSupport.settle();
        System.out.println("== " + home.getSimpleName());
        for (String text : TestSupport.texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that have since been dismissed, so only those
            // still showing are printed.
            if (dialog.isShowing()) {
                System.out.println("== " + dialog.getClass().getSimpleName());
                for (String text : TestSupport.texts(dialog.getWindow().getDecorView())) {
                    System.out.println(text);
                }
            }
        }
    }
}
