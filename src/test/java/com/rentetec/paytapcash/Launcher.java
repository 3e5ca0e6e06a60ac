package com.rentetec.paytapcash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README): opens the launcher activity against the stand-in
 * server and prints the screen. With -Dlaunch.email (and -Dlaunch.name) it signs in with that
 * account; -Dlaunch.taps=idA,idB taps those views in turn (a showing dialog's first), following
 * any screen a tap opens, and prints each screen reached; the tap "back" closes the screen and
 * returns to the one before, as does a screen that closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Count of toasts already printed, so each new toast is printed only once.
     */
    private static int toastsPrinted;

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        String email = System.getProperty("launch.email", "");
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        if (email.isEmpty()) {
            screens.push(AppDriver.controller(AppDriver.launchIntent()));
        } else {
            // Without launch.name, the part of the email before "@" is used as the name.
            Activity home = AppDriver.signIn(email, System.getProperty("launch.name", email.split("@")[0]));
            // The home screen is rebuilt from its own intent under a controller, so later taps can
            // pause, stop and restore it.
            screens.push(AppDriver.controller(home.getIntent()));
        }
        settle();
        print(screens.peek().get());
        for (String id : System.getProperty("launch.taps", "").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            System.out.println(">> tap " + id);
            Activity screen = screens.peek().get();
            if (!id.equals("back")) {
                Dialog dialog = AppDriver.dialog();
                int viewId = screen.getResources().getIdentifier(id, "id", screen.getPackageName());
                // A view with this id inside a showing dialog wins over the screen's view with the
                // same id.
                View view = dialog != null && dialog.findViewById(viewId) != null ? dialog.findViewById(viewId) : AppDriver.view(screen, id);
                view.performClick();
                settle();
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Only intents naming a component open a tracked screen. Others, such as store
                // links, are printed over the current screen.
                if (next != null && next.getComponent() != null) {
                    screens.peek().pause().stop();
                    screens.push(AppDriver.controller(next));
                }
            }
            // The first screen is never popped, so there is always one left to print, even when it
            // has closed itself.
            if ((id.equals("back") || screens.peek().get().isFinishing()) && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            }
            settle();
            print(screens.peek().get());
        }
    }

    /** Lets the server's answers and the app's short delays arrive, as a user would wait. */
    private static void settle() throws InterruptedException {
        // 40 rounds give 4 s of looper time and about 1 s of real sleep, time for server replies
        // from other threads to post back.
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
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
