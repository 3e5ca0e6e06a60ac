package com.rentetec.paytapcash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user would: starts the stand-in server, opens screens the
 * way the app starts them, taps views and waits for the server's answers on the main looper.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the stand-in web API server and points the app's client at it. */
    public static void startServer() {
        // Cleared first, so a down state left by an earlier test does not carry over.
        ApiServer.setDown(false);
        System.setProperty(PayTapCash.BASE_URL_PROPERTY, ApiServer.start());
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Answers arrive as posts to the main looper, and idling runs them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Sleeping gives the request threads time to finish.
            Thread.sleep(20);
        }
    }

    /** Opens the activity that the manifest names as launcher. */
    public static Activity launch() {
        return open(launchIntent());
    }

    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static Activity open(Intent intent) {
        return controller(intent).get();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs anything posted by onCreate or onResume before returning.
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the activity started last, or returns null when it started none. */
    public static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents with no component, such as share or store links, are not screens, so they give
        // null.
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    /** Signs in through the launcher with that account and returns the home screen it reaches. */
    public static Activity signIn(String email, String name) throws Exception {
        final Activity login = launch();
        // The button starts an account picker; the next line answers it with the email and
        // displayName extras.
        tap(login, "btnSignIn");
        Intent account = new Intent().putExtra("email", email).putExtra("displayName", name);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, account);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        final Activity home = next(login);
        // Stops once points show or nothing is left to run, since a new user can stay at 0.
        waitFor(() -> !"0".equals(text(home, "tvPoint")) || shadowOf(Looper.getMainLooper()).isIdle());
        return home;
    }

    public static View view(Activity activity, String idName) {
        // Looked up by name; an unknown name yields id 0, no view is found, and this throws.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getLocalClassName());
        }
        return view;
    }

    public static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    public static void tap(Activity activity, String idName) {
        view(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, or null when none is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog stays recorded after it is dismissed, so isShowing decides.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts of a view tree, one a line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line, and each text ends with a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
