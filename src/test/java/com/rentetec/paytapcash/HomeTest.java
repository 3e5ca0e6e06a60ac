/*
 * Robolectric tests for the dialogs home shows from the server's settings after sign-in. Each test
 * changes the server's app version or stop flag and restores "1.4" and stop 0 in finally, so later
 * tests see the normal settings.
 */
package com.rentetec.paytapcash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void anotherServerVersionShowsTheUpdateDialogWhoseOkOpensTheStore() throws Exception {
        // A server version of 1.5, different from the default 1.4, makes home ask for an update;
        // OK must finish home and open the store page through an ACTION_VIEW intent.
        ApiServer.setAppVersion("1.5");
        try {
            Activity home = AppDriver.signIn("updateDialog@example.com", "Uma");
            Dialog dialog = alert();
            assertEquals(home.getString(R.string.label_download_app), message(dialog));
            dialog.findViewById(R.id.btnOk).performClick();
            assertTrue(home.isFinishing());
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.rentetec.paytapcash", store.getDataString());
        } finally {
            ApiServer.setAppVersion("1.4");
        }
    }

    @Test
    public void appStopShowsTheServersMessageBeforeAnyUpdateAndOkClosesHome() throws Exception {
        // When the stop flag and a newer version are both set, the server's stop message is shown
        // instead of the update, the dialog cannot be cancelled, and OK closes home without
        // starting anything.
        ApiServer.setAppStop(1, "Closed for maintenance");
        ApiServer.setAppVersion("1.5");
        try {
            Activity home = AppDriver.signIn("appStop@example.com", "Abe");
            Dialog dialog = alert();
            assertEquals("Closed for maintenance", message(dialog));
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.btnOk).performClick();
            assertTrue(home.isFinishing());
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            ApiServer.setAppStop(0, "");
            ApiServer.setAppVersion("1.4");
        }
    }

    private static Dialog alert() throws Exception {
        // Waits for a dialog that has an OK button, so a dialog without one is not mistaken for
        // the alert.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.btnOk) != null);
        return AppDriver.dialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }
}
