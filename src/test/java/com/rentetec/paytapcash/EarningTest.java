/*
 * Robolectric tests that drive the app's earning features through real taps against the server
 * that AppDriver.startServer starts before each test. Each test signs in its own account with
 * home(), taps a home tile, and follows the dialogs, toasts and screens that open. Most tests end
 * in assertHome, which restarts home and checks that the server's credit history, the shown
 * tvPoint text and the newest earn type all match the expected total. The dialog, dialogText and
 * ok helpers work on whichever dialog AppDriver.dialog reports, and spin, choose and pause drive
 * the spinner and quiz screens with controlled looper time.
 */
package com.rentetec.paytapcash;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentetec.paytapcash.activities.JackpotActivity;
import com.rentetec.paytapcash.activities.SpinnerActivity;
import com.rentetec.paytapcash.models.CreditHistoryModel;
import com.rentetec.paytapcash.models.GkModel;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.utils.spinner.LuckyWheelView;
import com.rentetec.paytapcash.utils.spinner.model.LuckyItem;
import com.rentetec.paytapcash.wsutils.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static com.rentetec.paytapcash.AppDriver.tap;
import static com.rentetec.paytapcash.AppDriver.text;
import static com.rentetec.paytapcash.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    @Before
    public void startServer() {
        // Runs before every test, so each test starts with the server up and can sign in.
        AppDriver.startServer();
    }

    @Test
    public void dailyCheckIn() throws Exception {
        // One daily check-in credits DAILY_POINTS, and the same text must appear both in the
        // dialog and in tvPoint.
        Activity home = home("checkin");
        tap(home, "llDailyCheckIn");
        assertEquals("You have earned " + UserModel.DAILY_POINTS + " points", dialogText(R.id.tvMessage));
        assertEquals(UserModel.DAILY_POINTS, text(home, "tvPoint"));
        ok();
        // The dialog count is taken before the second tap so that the next assertion proves a new
        // dialog was shown rather than the first one being reread.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(home, "llDailyCheckIn");
        assertEquals(str(R.string.label_you_have_already_checkIn), dialogText(R.id.tvMessage));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // After one check-in the first page of history must add up to 10 and start with a
        // daily_earn entry.
        assertHome(home, "daily_earn", 10);
    }

    @Test
    public void spinAndWin() throws Exception {
        Activity home = home("spin");
        tap(home, "llSpinWin");
        Activity spinner = AppDriver.next(home);
        assertTrue(spinner instanceof SpinnerActivity);
        // With the server down, each spin must fail and leave the wheel playable; the loop keeps
        // spinning until the try-again toast appears, and it dismisses any OK dialog that a round
        // shows.
        ApiServer.setDown(true);
        while (!str(R.string.label_please_try_again_later).equals(ShadowToast.getTextOfLatestToast())) {
            tap(spinner, "play");
            // Five seconds of main-looper time lets the wheel animation end before the test waits
            // for the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppDriver.waitFor(() -> view(spinner, "play").isEnabled() || dialog(R.id.btnOk) != null);
            if (dialog(R.id.btnOk) != null) {
                ok();
            }
        }
        // A failed spin must re-enable play, or the later real spin could not start.
        assertTrue(view(spinner, "play").isEnabled());
        ApiServer.setDown(false);
        // A result of "0" counts as a loss: the better-luck message shows and the null earn type
        // skips the history-type check; for example "25" must show the congratulation text and a
        // spin_win_quiz entry worth 25.
        String won = spin(spinner);
        boolean lost = "0".equals(won);
        assertEquals(str(lost ? R.string.label_better_luck : R.string.congratulation_you_ve_won), dialogText(R.id.tvMessage));
        assertHome(home, lost ? null : "spin_win_quiz", Integer.parseInt(won));
    }

    @Test
    public void spinLimit() throws Exception {
        Activity home = home("spinlimit");
        tap(home, "llSpinWin");
        Activity spinner = AppDriver.next(home);
        // The 40-round cap bounds the loop if the spinner never closes; spin returns null once the
        // screen is finishing, and OK is pressed only while it is still open.
        for (int i = 0; i < 40 && !spinner.isFinishing(); i++) {
            spin(spinner);
            if (!spinner.isFinishing()) {
                ok();
            }
        }
        assertTrue(spinner.isFinishing());
        assertEquals("Today's spin limit of 5 is reached, come back tomorrow", ShadowToast.getTextOfLatestToast());
        // Reaching the limit must store is_spin_available as 0, and the toast names a limit of 5.
        assertEquals(0, SharedPrefs.getInteger("is_spin_available"));
        int sum = 0;
        // Every history entry must be a spin_win_quiz and there must be exactly 5, one per allowed
        // spin; their sum is the expected home total.
        List<CreditHistoryModel.DataItem> spins = history();
        for (CreditHistoryModel.DataItem item : spins) {
            assertEquals("spin_win_quiz", item.earnType);
            sum += item.earnPoint;
        }
        assertEquals(5, spins.size());
        assertHome(home, null, sum);
        // A further tap on the tile must show the limit dialog and start no activity.
        tap(home, "llSpinWin");
        assertEquals(str(R.string.label_spin_limits), dialogText(R.id.tvMessage));
        assertNull(AppDriver.next(home));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelStopsOnTheTargetAndReportsItsNumber() {
        LuckyWheelView wheel = new LuckyWheelView(RuntimeEnvironment.getApplication());
        List<LuckyItem> items = new ArrayList<>();
        // Twelve labelled slices, each with its own colour, so a pixel identifies its slice; for
        // example k = 1 is rgb(20, 220, 100).
        for (int k = 0; k < 12; k++) {
            LuckyItem item = new LuckyItem();
            item.text = "" + k;
            item.color = Color.rgb(20 * k, 240 - 20 * k, 100);
            items.add(item);
        }
        wheel.setData(items);
        wheel.setRound(2);
        List<Integer> reported = new ArrayList<>();
        wheel.setLuckyRoundItemSelectedListener(reported::add);
        // An exact 400 x 400 layout puts the wheel's centre at (200, 200), which the pixel checks
        // rely on.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 400, 400);
        Bitmap drawn = draw(wheel);
        for (int k = 0; k < 12; k++) {
            // Slice k is sampled at its middle angle, k*30+15 degrees clockwise from 12 o'clock,
            // at radius 100; for k = 0 that is 15 degrees, giving the pixel (225, 104), since
            // (int)(100*sin 15°) is 25 and (int)(100*cos 15°) is 96.
            double a = Math.toRadians(k * 30 + 15);
            assertEquals(items.get(k).color, drawn.getPixel(200 + (int) (100 * Math.sin(a)), 200 - (int) (100 * Math.cos(a))));
        }
        for (int target : new int[]{7, 0, 11}) {
            wheel.startLuckyWheelWithTargetIndex(target);
            // A second start issued while the wheel is already turning must not change where it
            // stops, because the check below still expects the first target.
            wheel.startLuckyWheelWithTargetIndex(3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The pixel (200, 100) lies straight above the centre, so the target slice must come
            // to rest at the top.
            assertEquals(items.get(target).color, draw(wheel).getPixel(200, 100));
        }
        // The listener reports the target index plus one (7 → 8, 0 → 1, 11 → 12), and the calls
        // with index 3 add nothing, so the list holds exactly three values.
        assertEquals(Arrays.asList(8, 1, 12), reported);
    }

    @Test
    public void gkQuiz() throws Exception {
        Activity home = home("quiz");
        // Seeding gkPoint with 18 starts the progress bar at 18, two correct answers before the
        // award.
        SharedPrefs.putInteger("gkPoint", 18);
        tap(home, "llQuiz");
        Activity quiz = AppDriver.next(home);
        tap(quiz, "btnNext");
        // Pressing Next with no option chosen only toasts.
        assertEquals(str(R.string.label_select_any_option), ShadowToast.getTextOfLatestToast());
        choose(quiz, false);
        assertEquals(str(R.string.label_your_answer_wrong), text(quiz, "tvAnswer"));
        // After a wrong answer the correct option's background is the gray_rectangle drawable.
        assertEquals(R.drawable.gray_rectangle, shadowOf(option(quiz, true).getBackground()).getCreatedFromResId());
        // A wrong answer leaves progress at 18, while the correct answer below moves it to 19.
        assertEquals(18, pause(quiz));
        tap(quiz, "btnNext");
        assertEquals(View.GONE, view(quiz, "tvAnswer").getVisibility());
        choose(quiz, true);
        assertEquals(str(R.string.label_your_answer_correct), text(quiz, "tvAnswer"));
        assertEquals(19, pause(quiz));
        // With the server down, the answer that would reach 20 shows the try-again toast instead
        // of the points dialog, and progress stays at 19.
        ApiServer.setDown(true);
        choose(quiz, true);
        AppDriver.waitFor(() -> str(R.string.label_please_try_again_later).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(R.id.tvPoints));
        assertEquals(19, pause(quiz));
        ApiServer.setDown(false);
        choose(quiz, true);
        // With the server back up, the same step shows GAME_POINTS, reaches 20, and after OK the
        // bar resets to 0.
        assertEquals(UserModel.GAME_POINTS, dialogText(R.id.tvPoints));
        assertEquals(20, pause(quiz));
        ok();
        assertEquals(0, ((ProgressBar) view(quiz, "progress")).getProgress());
        // The home total is read from stored points, so the test waits for them to reach 50 before
        // checking history.
        AppDriver.waitFor(() -> SharedPrefs.getPoints() == 50);
        assertHome(home, "word_quiz", 50);
    }

    @Test
    public void todayOffer() throws Exception {
        Activity home = home("offer");
        tap(home, "llTodayOffer");
        Activity offer = AppDriver.next(home);
        // A local point count of 7 is set before claiming; after the restart home must show 20,
        // matching the server's history rather than this stored value.
        SharedPrefs.setPoints(7);
        tap(offer, "btnClickHere");
        AppDriver.waitFor(() -> SharedPrefs.getInteger("is_today_offer_earn") == 1);
        assertHome(home, "today_offer", 20);
    }

    @Test
    public void verifyAndEarn() throws Exception {
        // The first sign-in only captures the friend account's UserCode; clearing the preferences
        // makes the next sign-in a different, second user.
        home("friend");
        String friendCode = SharedPrefs.getString("UserCode");
        SharedPrefs.getSharedPref().edit().clear().commit();
        Activity home = home("verify");
        tap(home, "llVerifyEarn");
        Activity verify = AppDriver.next(home);
        tap(verify, "btnVerify");
        assertEquals("Please enter the code.", ShadowToast.getTextOfLatestToast());
        // Three attempts in order: the user's own code is invalid, the friend's code earns 100,
        // and reusing the friend's code is invalid again.
        String[][] tries = {{SharedPrefs.getString("UserCode"), str(R.string.label_invalid_code)},
                {friendCode, "You have earned 100 points"}, {friendCode, str(R.string.label_invalid_code)}};
        for (String[] attempt : tries) {
            ((EditText) view(verify, "edtCode")).setText(attempt[0]);
            tap(verify, "btnVerify");
            assertEquals(attempt[1], dialogText(R.id.tvMessage));
            ok();
        }
        // The code field is emptied after the attempts.
        assertEquals("", text(verify, "edtCode"));
        assertHome(home, "friend_code", 100);
    }

    @Test
    public void jackpot() throws Exception {
        Activity home = home("jackpot");
        // The click count is stored as a string and shown unchanged in tvClickCount.
        SharedPrefs.putString("user_jackpot_click_count", "3");
        tap(home, "ivJackpot");
        Activity jackpot = AppDriver.next(home);
        assertEquals("3", text(jackpot, "tvClickCount"));
        tap(jackpot, "btnClaim");
        // Claiming shows 25 points, and OK must close the jackpot screen.
        assertEquals("25", dialogText(R.id.tvPoints));
        ok();
        assertTrue(jackpot.isFinishing());
        // A second tap on the jackpot icon shows the already-won dialog and starts no activity.
        tap(home, "ivJackpot");
        assertEquals(str(R.string.label_you_have_already_jackpot), dialogText(R.id.tvMessage));
        assertNull(AppDriver.next(home));
        assertHome(home, "jackpot", 25);
    }

    @Test
    public void theServerKeepsOnceADay() throws Exception {
        home("once");
        int id = SharedPrefs.getInteger("UserId");
        // Credits daily earn, jackpot and today offer straight through the API; the other tests
        // show these are worth 10, 25 and 20, so a relaunched home must reach 55.
        api().dailyEarn("earning", "daily_earn", id, UserModel.DAILY_POINTS).execute();
        api().gameQuiz("earning", "jackpot", id).execute();
        api().gameQuiz("earning", "today_offer", id).execute();
        Activity again = AppDriver.next(AppDriver.launch());
        AppDriver.waitFor(() -> "55".equals(text(again, "tvPoint")));
        // The local flag is reset so the app will try the check-in; the server must still refuse
        // it.
        SharedPrefs.putInteger("is_daily_earn", 0);
        tap(again, "llDailyCheckIn");
        assertEquals(str(R.string.label_you_have_already_checkIn), dialogText(R.id.tvMessage));
        ok();
        // Opening JackpotActivity directly skips home's own check, so the refusal here comes from
        // the server.
        Activity jackpot = AppDriver.open(new Intent(again, JackpotActivity.class));
        tap(jackpot, "btnClaim");
        assertEquals("You have already won today's jackpot", dialogText(R.id.tvMessage));
        ok();
    }

    private static Activity home(String who) throws Exception {
        Activity home = AppDriver.signIn(who + "@example.com", who);
        AppDriver.waitFor(() -> !SharedPrefs.getString("banner2").isEmpty());
        return home;
    }

    /**
     * Taps play, lets five seconds of animation pass, then waits until either the spinner closes
     * (limit reached), giving null, or the points dialog appears, giving its text.
     */
    private static String spin(Activity spinner) throws Exception {
        tap(spinner, "play");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppDriver.waitFor(() -> spinner.isFinishing() || dialog(R.id.tvPoints) != null);
        return spinner.isFinishing() ? null : dialogText(R.id.tvPoints);
    }

    /**
     * Clicks the correct or a wrong option and presses Next; the answer text must then show and
     * Next stay disabled until pause().
     */
    private static void choose(Activity quiz, boolean right) throws Exception {
        option(quiz, right).performClick();
        tap(quiz, "btnNext");
        assertEquals(View.VISIBLE, view(quiz, "tvAnswer").getVisibility());
        assertFalse(view(quiz, "btnNext").isEnabled());
    }

    /**
     * Three seconds of looper time must hide the answer and re-enable Next; returns the progress
     * bar's value at that point.
     */
    private static int pause(Activity quiz) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, view(quiz, "tvAnswer").getVisibility());
        assertTrue(view(quiz, "btnNext").isEnabled());
        return ((ProgressBar) view(quiz, "progress")).getProgress();
    }

    /**
     * Finds the correct answer for the question on screen in the kahani.json asset; if the
     * question text appears more than once, the last match wins.
     */
    private static TextView option(Activity quiz, boolean right) throws Exception {
        GkModel model = new Gson().fromJson(new InputStreamReader(quiz.getAssets().open("kahani.json"), "UTF-8"), GkModel.class);
        String answer = null;
        for (GkModel.DataItem item : model.data) {
            if (item.question.equals(text(quiz, "tvQuestion"))) {
                answer = item.answer;
            }
        }
        // Scans tvOption1, tvOption2 and so on, returning the first option whose match with the
        // answer equals right; if the question was not found, answer is null and a wrong pick
        // returns tvOption1.
        for (int i = 1; ; i++) {
            TextView option = (TextView) view(quiz, "tvOption" + i);
            if (option.getText().toString().equals(answer) == right) {
                return option;
            }
        }
    }

    private static Bitmap draw(View view) {
        // The bitmap matches the 400 x 400 layout, so pixel coordinates equal view coordinates.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Looks the id up only in the current dialog and gives null when no dialog is showing, so
     * callers can poll it.
     */
    private static View dialog(int id) {
        Dialog dialog = AppDriver.dialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    private static String dialogText(int id) throws Exception {
        // Waits until the view exists before reading it, and assumes the view is a TextView.
        AppDriver.waitFor(() -> dialog(id) != null);
        return ((TextView) dialog(id)).getText().toString();
    }

    private static void ok() throws Exception {
        AppDriver.waitFor(() -> dialog(R.id.btnOk) != null);
        dialog(R.id.btnOk).performClick();
        // Idling after the click lets the dismissal and the steps it posts run before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Uses the app's own client, so tests call the same server as the app.
     */
    private static ApiInterface api() {
        return PayTapCash.getClient().create(ApiInterface.class);
    }

    private static List<CreditHistoryModel.DataItem> history() throws Exception {
        // Reads only page 1 of the credit history for the stored UserId.
        return api().creditHistory("daily_earning_list", SharedPrefs.getInteger("UserId"), 1).execute().body().data;
    }

    private static void assertHome(Activity home, String earnType, int points) throws Exception {
        // Calling onRestart makes home reload, just as it would on returning from another screen.
        new Instrumentation().callActivityOnRestart(home);
        int sum = 0;
        for (CreditHistoryModel.DataItem item : history()) {
            sum += item.earnPoint;
        }
        // The first history page must add up to the expected points, and tvPoint must show the
        // same number.
        assertEquals(points, sum);
        assertEquals("" + points, text(home, "tvPoint"));
        if (earnType != null) {
            // Entry 0 must carry the expected earn type; passing null skips this check.
            assertEquals(earnType, history().get(0).earnType);
        }
    }
}
