/*
 * Sends a user already stored in preferences straight to home. Otherwise it shows a sign-in button
 * that opens Google's sign-in screen. The result comes back through onActivityResult under
 * RC_SIGN_IN. On success, the account's display name and email go to the server's "login" action.
 * A profile in the answer is saved with storeUser, and home then opens with the task cleared.
 */
package com.rentetec.paytapcash.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityLoginBinding;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: a stored user goes straight home; otherwise the Google account signs in with the
 * server, which returns the profile to store.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * This request code links the sign-in result to the call that started it. Results with any
     * other code only reach super.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A positive stored UserId means the user is already signed in. Returning right after
        // openActivity stops the layout and the Google client from being built for an activity
        // that is already finishing.
        if (SharedPrefs.getInteger("UserId") > 0) {
            openActivity(this, HomeActivity.class);
            return;
        }
        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Built after the layout is set. This activity is the failure listener, and its
        // onConnectionFailed does nothing.
        mGoogleApiClient = buildGoogleApiClient(this);
        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                requestForLogin(account.getDisplayName(), account.getEmail());
            } else {
                // A cancelled or failed sign-in shows only this toast. No request is sent.
                new MakeToast("Google sign in failed.");
            }
        }
    }

    private void requestForLogin(String name, String email) {
        if (PayTapCash.isNetConnectionAvailable()) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            apiInterface.login("login", name, email).enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    progressDialog.cancel();
                    UserModel userModel = response.body();
                    if (userModel == null) {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    } else if (userModel.status == 1 && userModel.data != null) {
                        storeUser(userModel.data);
                        // Clearing the task means pressing back on home does not return to this
                        // screen.
                        openActivity(LoginActivity.this, HomeActivity.class);
                    } else {
                        new MakeToast(userModel.message);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    // A network failure closes the dialog without any message.
                    progressDialog.cancel();
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
