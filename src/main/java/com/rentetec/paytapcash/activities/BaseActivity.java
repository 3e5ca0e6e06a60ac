package com.rentetec.paytapcash.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Random;

/**
 * Parent of every screen: the shared progress dialog, navigation, the store page and sharing.
 */
public class BaseActivity extends AppCompatActivity {

    protected CustomProgressDialog progressDialog;

    public void showProgressDialog() {
        // Each call replaces the field, so hideProgeressDialog only cancels the dialog shown most
        // recently.
        progressDialog = new CustomProgressDialog();
        progressDialog.show(getSupportFragmentManager(), "tag");
    }

    /**
     * Ad listeners call this on screens that never showed a dialog, so none shown is fine.
     */
    public void hideProgeressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * 1, 2 or 3 at random: callers pick interstitial1, 2 or 3 with it.
     */
    public int generateAdsRandomNumber() {
        // nextInt(3) gives 0, 1 or 2, so adding 1 gives 1, 2 or 3.
        return new Random().nextInt(3) + 1;
    }

    public void moveNextActivity(Activity activity, Class<?> next) {
        activity.startActivity(new Intent(activity, next));
    }

    /**
     * Starts the screen as a new task with the back stack cleared, and finishes the caller.
     */
    public void openActivity(Activity activity, Class<?> next) {
        Intent intent = new Intent(activity, next);
        // CLEAR_TASK only takes effect together with NEW_TASK. With both set, every earlier screen
        // of the task is removed, so back from the new screen leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * This app's store page: the store app when one handles market links, else the web page.
     */
    public void openPlayStoreApplication() {
        try {
            // Throws ActivityNotFoundException when no installed app handles market links; the
            // catch then opens the same page over https.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void shareApp(String userCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, invitationText(userCode));
        // The chooser asks the user for a target each time instead of using a remembered default.
        startActivity(Intent.createChooser(intent, getString(R.string.label_share)));
    }

    /**
     * The invitation with the user's code and a Play Store link built from this app's package name.
     */
    protected String invitationText(String userCode) {
        return "Download " + getString(R.string.app_name) + " and Verify with " + userCode + " this code " +
                "to get 100 Credits.\nDownload from below link https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    /**
     * Replaces the stored profile, user id included, with the one the server returned.
     */
    protected void storeUser(UserModel.Data data) {
        // These keys are read elsewhere under the same names. LoginActivity treats any stored
        // UserId above 0 as signed in.
        SharedPrefs.putString("UserName", data.username);
        SharedPrefs.putInteger("UserId", data.userId);
        SharedPrefs.putString("EmailAddress", data.email);
        SharedPrefs.putString("Phone", data.phone);
        SharedPrefs.putString("UserCode", data.usercode);
        // Goes through setPoints, the store that JackpotActivity reads to work out a win.
        SharedPrefs.setPoints(data.totalEarnPoints);
    }

    /**
     * The Google sign-in client, managed with this activity's lifecycle.
     */
    protected GoogleApiClient buildGoogleApiClient(GoogleApiClient.OnConnectionFailedListener listener) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage connects in onStart, disconnects in onStop and reports failures to the
        // listener. An activity allows only one auto-managed client per id.
        return new GoogleApiClient.Builder(this)
                .enableAutoManage(this, listener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }
}
