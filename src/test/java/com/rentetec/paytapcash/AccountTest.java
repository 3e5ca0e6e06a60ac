/*
 * Robolectric tests of the account screens: settings, logout, invite, more apps, and the share and
 * rate links on home. setUp starts ApiServer before each test. home() then creates a user and
 * posts a quiz earning through the API, signs in through the UI and waits until 50 points show.
 * The tests move between screens with the AppDriver helpers and check the intents each tap starts,
 * toasts, the clipboard and the stored preferences. getNextStartedActivity consumes the intent it
 * returns, so each check reads the intent of the tap just before it.
 */
package com.rentetec.paytapcash;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.rentetec.paytapcash.activities.LoginActivity;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.rentetec.paytapcash.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Web store prefix expected when no app handles the market: scheme.
     */
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    @Before
    public void setUp() {
        // Runs before every test, so each test has a server and base URL before home() sends its
        // first request.
        startServer();
    }

    @Test
    public void settingsShowTheUserAndShareTheCode() throws Exception {
        Activity settings = go(home("settings@example.com"), "ivSetting");
        assertEquals("Tester", text(settings, "tvName"));
        assertEquals("settings@example.com", text(settings, "tvEmail"));
        // The 50 is the balance home() waits for.
        assertEquals("Credit: 50", text(settings, "tvCredit"));
        // Row 2 of the settings list is the share entry.
        row(settings, "rvSetting", 2).performClick();
        assertShared(settings);
    }

    @Test
    public void logoutClearsTheUserAndOpensLoginAsNewTask() throws Exception {
        Activity settings = go(home("logout@example.com"), "ivSetting");
        row(settings, "rvSetting", 3).performClick();
        // 0 is getInteger's default, so the stored user id is gone or zero.
        assertEquals(0, SharedPrefs.getInteger("UserId"));
        assertTrue(settings.isFinishing());
        // peek leaves the intent queued, so next(settings) below can open the login screen it
        // names; that screen must then start nothing, which shows it stays on login once the user
        // is cleared.
        Intent login = shadowOf(settings).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exact match: no other flags may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(shadowOf(next(settings)).getNextStartedActivity());
    }

    @Test
    public void inviteSharesAndCopiesTheCode() throws Exception {
        Activity invite = go(home("invite@example.com"), "llInvite");
        assertEquals(code(), text(invite, "tvInvite"));
        tap(invite, "btnInvite");
        assertShared(invite);
        // Tapping the code copies it to the clipboard.
        tap(invite, "tvInvite");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsTheAppsAndOpensTheirStorePage() throws Exception {
        Activity more = go(home("more@example.com"), "llMoreApps");
        assertEquals(2, ((RecyclerView) view(more, "rvMoreApps")).getAdapter().getItemCount());
        View app = row(more, "rvMoreApps", 1);
        // screenText gives each visible non-empty text with a newline, in tree order.
        assertEquals("Test2\nEasy to play and earn money\nInstall\n", screenText(app));
        // getCreatedFromResId tells which drawable resource the row's icon came from.
        assertEquals(R.drawable.perfectmoney,
                shadowOf(((ImageView) app.findViewById(R.id.ivApp)).getDrawable()).getCreatedFromResId());
        app.findViewById(R.id.btnInstall).performClick();
        assertEquals("market://details?id=Test2", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeSharesOnWhatsAppAndOpensItsStorePage() throws Exception {
        Activity home = home("whatsapp@example.com");
        // This share goes straight to the messaging app's package, not through a chooser.
        tap(home, "ivwWhatsApp");
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code()));
        tap(home, "llRateDone");
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutStoreOrWhatsAppTheWebPageAndAToastFollow() throws Exception {
        Activity home = home("nostore@example.com");
        ComponentName browser = new ComponentName("browser", "browser.Web");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, https);
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent; only the https browser is registered, so the market: and messaging
        // intents fail and the app's fallbacks run.
        shadowOf(home.getApplication()).checkActivities(true);

        tap(home, "ivwWhatsApp");
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        tap(home, "llRateDone");
        assertEquals(WEB + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        Activity more = go(home, "llMoreApps");
        row(more, "rvMoreApps", 0).findViewById(R.id.btnInstall).performClick();
        assertEquals(WEB + "Test1", shadowOf(more).getNextStartedActivity().getDataString());
    }

    private static Activity home(String email) throws Exception {
        ApiInterface api = PayTapCash.getClient().create(ApiInterface.class);
        // The login answer's userId names the user the quiz earning is posted for; signIn then
        // uses the same email.
        api.gameQuiz("earning", "word_quiz", api.login("login", "Tester", email).execute().body().data.userId).execute();
        Activity home = signIn(email, "Tester");
        // Waits until the quiz points reach the home screen.
        waitFor(() -> "50".equals(text(home, "tvPoint")));
        return home;
    }

    private static String code() {
        String code = SharedPrefs.getString("UserCode");
        // Checks the PTC prefix so that the later contains() checks compare against a stored code.
        assertTrue(code.startsWith("PTC"));
        return code;
    }

    /**
     * Taps a view and opens the activity that tap started, or returns null if it started none.
     */
    private static Activity go(Activity from, String id) {
        tap(from, id);
        return next(from);
    }

    /**
     * Rows exist only after the list has data and layout, so it polls, advancing the main looper's
     * clock 20 ms each time so that delayed posts run.
     */
    private static View row(Activity activity, String list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) view(activity, list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertShared(Activity activity) {
        // The app shares through a chooser that wraps the SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code()));
    }
}
