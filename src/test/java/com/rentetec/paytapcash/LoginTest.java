/*
 * Robolectric tests for the login screen and the sign-in path. The Google account chooser is
 * answered by feeding a RESULT_OK intent with email and displayName extras back to LoginActivity,
 * and the tests then check where control goes: to home with a stored profile, straight past login
 * for a stored user, or back to login with a toast.
 */
package com.rentetec.paytapcash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.rentetec.paytapcash.activities.HomeActivity;
import com.rentetec.paytapcash.activities.LoginActivity;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void launcherShowsTheSignInButton() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof LoginActivity);
        Button signIn = (Button) AppDriver.view(activity, "btnSignIn");
        assertTrue(signIn.isShown());
        assertEquals("Sign in with Google", signIn.getText().toString());
    }

    @Test
    public void signInStoresTheServersProfileAndHomeShowsItsPoints() throws Exception {
        String email = "signIn@example.com";
        Activity home = AppDriver.signIn(email, "Sid");
        AppDriver.tap(home, "llDailyCheckIn");
        AppDriver.waitFor(() -> SharedPrefs.getPoints() == 10);
        SharedPrefs.getSharedPref().edit().clear().commit();

        Activity again = AppDriver.signIn(email, "Sid");
        assertTrue(again instanceof HomeActivity);
        AppDriver.waitFor(() -> "10".equals(AppDriver.text(again, "tvPoint")));
        // A fresh login call gives the server's view of the user, which the stored id, phone and
        // usercode must match.
        UserModel.Data user = PayTapCash.getClient().create(ApiInterface.class)
                .login("login", "Sid", email).execute().body().data;
        assertEquals("Sid", SharedPrefs.getString("UserName"));
        assertEquals(user.userId, SharedPrefs.getInteger("UserId"));
        assertEquals(email, SharedPrefs.getString("EmailAddress"));
        assertEquals(user.phone, SharedPrefs.getString("Phone"));
        assertEquals(user.usercode, SharedPrefs.getString("UserCode"));
        assertEquals(10, SharedPrefs.getPoints());
        // The restored is_daily_earn of 1 shows that the earlier check-in survived the cleared
        // preferences.
        assertEquals(1, SharedPrefs.getInteger("is_daily_earn"));
        assertFalse(SharedPrefs.getString("interstitial1").isEmpty());
    }

    @Test
    public void aStoredUserSkipsTheLoginScreen() throws Exception {
        AppDriver.signIn("storedUser@example.com", "Stu");
        // With a user already stored, launching must finish login at once and open home.
        Activity login = AppDriver.launch();
        assertTrue(login.isFinishing());
        assertTrue(AppDriver.next(login) instanceof HomeActivity);
    }

    @Test
    public void failedSignInsToastAndStayOnLogin() throws Exception {
        LoginActivity login = (LoginActivity) AppDriver.launch();

        // An empty result intent carries no account and must toast the generic failure.
        answerSignIn(login, new Intent());
        assertEquals("Google sign in failed.", ShadowToast.getTextOfLatestToast());

        // A blank email passes the account step; the required-email toast comes later, so the test
        // waits for it.
        answerSignIn(login, account(" "));
        AppDriver.waitFor(() -> "email is required".equals(ShadowToast.getTextOfLatestToast()));

        // With no active network the app must toast before doing anything, and add no fragment
        // tagged "tag".
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        answerSignIn(login, account("noNetwork@example.com"));
        assertEquals(login.getString(R.string.label_check_internet), ShadowToast.getTextOfLatestToast());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("tag"));

        // None of the failures may close login or start another screen.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Builds a fake chooser result; the email and displayName extras are what login reads as the
     * account.
     */
    private static Intent account(String email) {
        return new Intent().putExtra("email", email).putExtra("displayName", "Nat");
    }

    private static void answerSignIn(Activity login, Intent result) {
        AppDriver.tap(login, "btnSignIn");
        // Answers the intent that the tap started, so the result reaches the same request that
        // login made.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, result);
    }
}
