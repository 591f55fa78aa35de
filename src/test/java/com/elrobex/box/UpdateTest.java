/*
 * Starts MainActivity against the shared test server and follows the update check from offer to
 * install. It waits until an UpDateDialog is among the shown dialogs and checks its version text.
 * It then taps the update button and waits until an activity is started with the APK MIME type.
 * Last, it checks that the dialog's download bar stands at 100.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrobex.box.customer.UpDateDialog;
import com.elrobex.box.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check at start: the server's newer version is offered, downloaded and installed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        Robolectric.buildActivity(MainActivity.class).setup();
        UpDateDialog[] dialog = new UpDateDialog[1];
        TestSupport.waitFor(() -> {
            // The one-cell array lets the lambda keep the dialog it found, since waitFor reruns
            // this check after each pass of the main looper until a dialog is shown.
            ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpDateDialog).forEach(d -> dialog[0] = (UpDateDialog) d);
            return dialog[0] != null;
        });
        assertEquals("发现新版本 1.6.0", ((TextView) dialog[0].findViewById(R.id.updateddetails)).getText().toString());
        dialog[0].findViewById(R.id.updatebutton).performClick();
        // Downloading runs off the main thread, so the loop polls the application's started
        // activities until one has the package-archive type.
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        // The bar is read only after the install started, so 100 shows the download was followed
        // to its end.
        assertEquals(100, ((ProgressBar) dialog[0].findViewById(R.id.download_progress)).getProgress());
    }
}
