/*
 * Shows the click count read from preferences and, when claim is pressed, sends a jackpot request
 * for the stored user id. A successful answer carries the user's new total. The gain is the
 * difference from the stored total, which is then overwritten, and a reward dialog shows that
 * gain. Any other answer shows the server's message in an alert. Both dialogs get this activity as
 * their click listener, and its onClick finishes the activity.
 */
package com.rentetec.paytapcash.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityJackpotBinding;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
import com.rentetec.paytapcash.utils.DialogUtils;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's jackpot: shows the stored click count and claims the jackpot once a day. Closing either
 * dialog goes back home.
 */
public class JackpotActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityJackpotBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_jackpot);
        // HomeActivity stores the count as a string.
        binding.tvClickCount.setText(SharedPrefs.getString("user_jackpot_click_count"));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForJackpot();
            }
        });
    }

    private void requestForJackpot() {
        if (PayTapCash.isNetConnectionAvailable()) {
            // This dialog is a local variable, separate from the inherited progressDialog field,
            // so hideProgeressDialog would not close it. Each callback branch closes it itself.
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            // Sends the "earning" and "jackpot" strings with the stored UserId.
            Call<UserModel> call = apiInterface.gameQuiz("earning", "jackpot", SharedPrefs.getInteger("UserId"));
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    progressDialog.cancel();
                    UserModel userModel = response.body();
                    if (userModel == null) {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    } else if (userModel.status == 1) {
                        // The gain must be computed before setPoints overwrites the stored total.
                        // For example, a server total of "150" with 100 stored gives a gain of 50.
                        int won = Integer.parseInt(userModel.totalEarnPoints) - SharedPrefs.getPoints();
                        SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                        // Records the claim in preferences as 1.
                        SharedPrefs.putInteger("is_jackpot_earn", 1);
                        DialogUtils.showRewardPointDialog(JackpotActivity.this, "" + won, userModel.message, JackpotActivity.this);
                    } else {
                        DialogUtils.showAlertDialog(JackpotActivity.this, getString(R.string.app_name), userModel.message, JackpotActivity.this);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    // A network failure only closes the dialog. No message is shown.
                    progressDialog.cancel();
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
