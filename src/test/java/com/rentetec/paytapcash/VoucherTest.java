/*
 * Robolectric tests for gift vouchers and the two history lists reached from settings. user()
 * makes a server account and credits word_quiz a given number of times; the tests here show each
 * credit is worth 50. home() then signs in through the login screen with a faked Google result and
 * checks the shown total. Lists are read with list() and row(), which poll until the adapter is
 * set and the row is bound, because data arrives from the server after the screen opens.
 */
package com.rentetec.paytapcash;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.*;

import com.rentetec.paytapcash.activities.CreditHistoryActivity;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.rentetec.paytapcash.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void redeemsAPayPalVoucherAndHomePointsFollow() throws Exception {
        // Eleven quiz credits give 550; redeeming the PayPal $5 voucher costs 500 credits and
        // leaves 50.
        user("redeem@example.com", 11);
        ActivityController<? extends Activity> home = home("redeem@example.com", "550");
        Activity gift = go(home.get(), "llGiftVoucher");
        // Home is paused and stopped while the voucher screen is in front, so the later restart
        // triggers its refresh.
        home.pause().stop();
        RecyclerView rv = list(gift, "rvGiftVoucher");
        // Seven vouchers in a two-column grid; row 0 is PayPal and row 4 is Tez.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        View paypal = row(rv, 0), tez = row(rv, 4);
        assertEquals("$. 5\n500 Credit\n", screenText(paypal));
        assertEquals(R.drawable.paypal, image(paypal));
        assertEquals("Rs. 100\n1000 Credit\n", screenText(tez));
        assertEquals(R.drawable.tez_app_icon, image(tez));

        paypal.performClick();
        // A PayPal voucher goes straight to the confirm dialog with no phone step.
        confirm();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tvMessage) != null);
        assertEquals("Your paypal voucher of 5 is redeemed", message());
        gift.finish();
        // Restarting home must refresh tvPoint to the server's 50.
        home.restart().start().resume();
        assertEquals("50", text(home.get(), "tvPoint"));
    }

    @Test
    public void nonPayPalNeedsAPhoneAndEnoughPoints() throws Exception {
        user("phone@example.com", 0);
        RecyclerView rv = list(go(home("phone@example.com", "0").get(), "llGiftVoucher"), "rvGiftVoucher");
        // A non-PayPal voucher first asks for a phone number; an empty submit sets an error and
        // keeps the dialog open.
        row(rv, 3).performClick();
        Dialog phone = dialog();
        EditText field = phone.findViewById(R.id.edtPhone);
        phone.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(field.getError());
        assertTrue(phone.isShowing());
        field.setText("9876543210");
        phone.findViewById(R.id.btnSubmit).performClick();
        // A valid number is stored as Phone and closes the dialog.
        waitFor(() -> "9876543210".equals(SharedPrefs.getString("Phone")));
        assertFalse(phone.isShowing());

        // With a phone stored, the same voucher goes to the confirm step, and with 0 points the
        // server refuses without changing the total.
        row(rv, 3).performClick();
        confirm();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.label_not_enough_points), message());
        assertEquals(0, SharedPrefs.getPoints());
    }

    @Test
    public void voucherHistoryListsRedeemedVouchersNewestFirst() throws Exception {
        // Twenty credits give 1000, and the two 500-credit redemptions bring home to 0; the newer
        // PAYTM50 must be listed first.
        int id = user("history@example.com", 20);
        api().redeemVoucher("redeem_voucher", id, "PAYPAL5").execute();
        api().redeemVoucher("redeem_voucher", id, "PAYTM50").execute();
        RecyclerView rv = list(setting(home("history@example.com", "0").get(), 1), "rvCredit");
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each row shows type, date (digits, dashes, colons and spaces), amount and credits.
        assertTrue(screenText(row(rv, 0)).matches("paytm\n[-0-9: ]+\nRs. 50\n500\n"));
        assertTrue(screenText(row(rv, 1)).matches("paypal\n[-0-9: ]+\nRs. 5\n500\n"));
    }

    @Test
    public void creditHistoryPagesUntilAnEmptyPage() throws Exception {
        // Twenty-one quiz credits plus a 25-point jackpot give 1075, and 22 history entries in
        // all, with the jackpot first.
        int id = user("credit@example.com", 21);
        api().gameQuiz("earning", "jackpot", id).execute();
        CreditHistoryActivity credit = (CreditHistoryActivity) setting(home("credit@example.com", "1075").get(), 0);
        RecyclerView rv = list(credit, "rvCredit");
        assertTrue(screenText(row(rv, 0)).matches("jackpot\n[-0-9: ]+\n25\n"));
        ConnectivityManager network = (ConnectivityManager) PayTapCash.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        String offline = credit.getString(R.string.label_check_internet);
        // Offline, scrolling to the last row must try to load the next page and toast the
        // no-internet text; the scroll repeats until the toast shows.
        waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return offline.equals(ShadowToast.getTextOfLatestToast());
        });
        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, scrolling to the top and then the bottom on each poll keeps asking for more
        // pages until the screen reports that all items are loaded.
        waitFor(() -> {
            rv.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return credit.hasLoadedAllItems();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyHistoriesShowTheEmptyText() throws Exception {
        user("empty@example.com", 0);
        Activity home = home("empty@example.com", "0").get();
        // Settings row 0 opens the credit history and row 1 the voucher history; for a user with
        // nothing, each must show tvNoCredit and hide the list.
        for (int position = 0; position < 2; position++) {
            Activity history = setting(home, position);
            waitFor(() -> view(history, "tvNoCredit").getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view(history, "rvCredit").getVisibility());
        }
    }

    private static ApiInterface api() {
        return PayTapCash.getClient().create(ApiInterface.class);
    }

    private static int user(String email, int quizzes) throws Exception {
        // The login call creates or returns the account, and each word_quiz call adds one credit.
        int id = api().login("login", "Tester", email).execute().body().data.userId;
        for (int i = 0; i < quizzes; i++) {
            api().gameQuiz("earning", "word_quiz", id).execute();
        }
        return id;
    }

    private static ActivityController<? extends Activity> home(String email, String points) throws Exception {
        Activity login = launch();
        tap(login, "btnSignIn");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("displayName", "Tester"));
        // Waits for login to start home, then builds home's controller from that intent.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<? extends Activity> home = controller(shadowOf(login).getNextStartedActivity());
        waitFor(() -> !SharedPrefs.getString("banner2").isEmpty());
        // tvPoint must match the given string exactly, for example "550" after eleven credits.
        assertEquals(points, text(home.get(), "tvPoint"));
        return home;
    }

    private static Activity go(Activity from, String id) {
        tap(from, id);
        return next(from);
    }

    private static Activity setting(Activity home, int position) throws Exception {
        // Opens settings from home and returns the screen started by the chosen row.
        Activity settings = go(home, "ivSetting");
        row(list(settings, "rvSetting"), position).performClick();
        return next(settings);
    }

    private static RecyclerView list(Activity activity, String id) throws Exception {
        RecyclerView rv = (RecyclerView) view(activity, id);
        // The adapter is set only after the data loads, so waits for it.
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    private static View row(RecyclerView rv, int position) throws Exception {
        waitFor(() -> {
            // Advances the looper 20 ms per poll until the row at that position is bound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) dialog();
        // The confirm dialog must not be the phone dialog; pressing its positive button and idling
        // lets the redeem response arrive.
        assertNull(dialog.findViewById(R.id.edtPhone));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    private static int image(View row) {
        // Returns the resource id that the row's ivType drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.ivType)).getDrawable()).getCreatedFromResId();
    }
}
