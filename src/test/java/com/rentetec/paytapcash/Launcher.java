package com.rentetec.paytapcash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README): opens the launcher activity against the stand-in
 * server and prints the screen. With -Dlaunch.email (and -Dlaunch.name) it signs in with that
 * account; -Dlaunch.taps=idA,idB taps those views in turn (a showing dialog's first), following
 * any screen a tap opens, and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        String email = System.getProperty("launch.email", "");
        Activity screen;
        if (email.isEmpty()) {
            screen = AppDriver.launch();
        } else {
            screen = AppDriver.signIn(email, System.getProperty("launch.name", email.split("@")[0]));
        }
        print(screen);
        for (String id : System.getProperty("launch.taps", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Dialog dialog = AppDriver.dialog();
            int viewId = screen.getResources().getIdentifier(id.trim(), "id", screen.getPackageName());
            View view = dialog != null && dialog.findViewById(viewId) != null ? dialog.findViewById(viewId) : AppDriver.view(screen, id.trim());
            System.out.println(">> tap " + id.trim());
            view.performClick();
            settle();
            Activity next = AppDriver.next(screen);
            if (next != null) {
                screen = next;
                settle();
            }
            print(screen);
        }
    }

    /** Lets the server's answers and the app's short delays arrive, as a user would wait. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : "") + " ==");
        System.out.print(AppDriver.screenText(screen.getWindow().getDecorView()));
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            System.out.println("-- dialog --");
            System.out.print(AppDriver.screenText(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
