/*
 * Runs the friend-code screen: the user types a code, which is checked locally and then sent to
 * the server to earn points. An empty code is refused with a toast, and a code equal to the user's
 * own stored code gets an invalid-code dialog without any network call. Each result dialog takes
 * the activity as its click listener, and the activity's onClick starts an AdMob interstitial with
 * a Facebook fallback. On creation the screen also requests another interstitial and two banners,
 * each using the same AdMob-then-Facebook fallback pattern.
 */
package com.rentetec.paytapcash.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityVerifyAndEarnBinding;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
import com.rentetec.paytapcash.utils.DialogUtils;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyAndEarnActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated data-binding object for activity_verify_and_earn, set once in onCreate and read by
     * the click handlers and the banner methods.
     */
    private ActivityVerifyAndEarnBinding binding;

    /**
     * AdMob interstitial created anew on each onClick through showAdvertize.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * AdMob interstitial requested once during onCreate through showAdvertize2.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    /**
     * Facebook fallback for mInterstitialAd.
     */
    private InterstitialAd interstitialAd;
    /**
     * Facebook fallback for mInterstitialAd2.
     */
    private InterstitialAd interstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_and_earn);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        showAdvertize2();
        // loadBanner appends the AdMob banner, and insertBanner2 then puts a Facebook banner at
        // index 0, so the Facebook banner ends up above the AdMob one.
        loadBanner();
        insertBanner2();

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty treats null and zero-length text alike, so whitespace-only input passes
                // and goes to the server.
                if (TextUtils.isEmpty(binding.edtCode.getText())) {
                    new MakeToast("Please enter the code.");
                } else {
                    // Rejects the user's own code case-insensitively; for example, a stored "AB12"
                    // rejects "ab12". The stored UserCode is the receiver of this call, so it must
                    // be non-null here.
                    if (SharedPrefs.getString("UserCode").equalsIgnoreCase(binding.edtCode.getText().toString())) {
                        DialogUtils.showAlertDialog(VerifyAndEarnActivity.this, getString(R.string.app_name),
                                getString(R.string.label_invalid_code), VerifyAndEarnActivity.this);
                    } else {
                        requestForVerifyAndEarn(binding.edtCode.getText().toString());
                    }
                }
            }
        });
    }

    //==========================================================================
    // Function use to apply for verify and earn
    //==========================================================================
    private void requestForVerifyAndEarn(final String code) {

        if (PayTapCash.isNetConnectionAvailable()) {

            // A new progress dialog is created for each request and cancelled in both callbacks.
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");

            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            // Sends the "earning"/"friend_code" action with the stored user ID and the typed code.
            Call<UserModel> call = apiInterface.verifyEarn("earning", "friend_code",
                    SharedPrefs.getInteger("UserId"), code);
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    // Clears the field on every reply, whatever the status, before the body is
                    // read.
                    binding.edtCode.setText("");
                    progressDialog.cancel();
                    UserModel userModel = response.body();

                    if (userModel != null) {
                        if (userModel.status == 1) {
                            // The server total replaces the local points; totalEarnPoints must be
                            // a decimal integer string, or parseInt throws here.
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                            // Shows the server's own message on success; any other status shows
                            // the fixed invalid-code text instead.
                            DialogUtils.showAlertDialog(VerifyAndEarnActivity.this, getString(R.string.app_name),
                                    userModel.message, VerifyAndEarnActivity.this);
                        } else {
                            DialogUtils.showAlertDialog(VerifyAndEarnActivity.this, getString(R.string.app_name),
                                    getString(R.string.label_invalid_code), VerifyAndEarnActivity.this);
                        }
                    } else {
                        // A null body, for example from a non-success HTTP response, gets only a
                        // retry toast.
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    progressDialog.cancel();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Runs when an alert from this screen invokes its listener, since the activity is passed to
     * showAlertDialog as that listener; it opens a progress dialog that the AdMob callbacks close,
     * then starts the interstitial chain.
     */
    @Override
    public void onClick(View view) {
        showProgressDialog();
        showAdvertize();
    }

    //====================================================================
    // Function use to show and request for the advertisement
    //====================================================================
    private void loadBanner() {
        // AdMob banner appended at the end of llContain; on failure it is hidden and a Facebook
        // banner is appended after it.
        AdRequest adRequest = new AdRequest.Builder().build();

        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner2"));

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The failed view is hidden, not removed, so it keeps its place in llContain but
                // takes no space.
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });
        binding.llContain.addView(adView);
    }

    private void insertBanner() {
        com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this,
                SharedPrefs.getString("facebook_banner2"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        binding.llContain.addView(facebookAdView);
        // Request an ad
        facebookAdView.loadAd();
    }

    /**
     * Same placement as insertBanner, but inserted at index 0 and called from onCreate whether or
     * not the AdMob banner loads.
     */
    private void insertBanner2() {
        com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this,
                SharedPrefs.getString("facebook_banner2"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        binding.llContain.addView(facebookAdView, 0);
        // Request an ad
        facebookAdView.loadAd();
    }

    /**
     * Created anew on each onClick; it shows as soon as it loads and falls back to the
     * facebook_interstitial1 placement on failure.
     */
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                hideProgeressDialog();
                showFacebookAdvertize();
            }
        });

        // Picks the stored ad unit: 3 selects interstitial3 and 2 selects interstitial2; any other
        // value from generateAdsRandomNumber selects interstitial1.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            int value = generateAdsRandomNumber();
            if (value == 3) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (value == 2) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    //=====================================================================================
    // Function use to show the facebook advertisement
    //=====================================================================================
    private void showFacebookAdvertize() {

        // The Facebook ad is shown from onAdLoaded; onError is not overridden, so a load error
        // ends the chain.
        interstitialAd = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));

        interstitialAd.loadAd();

        interstitialAd.setAdListener(new AbstractAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }

        });
    }

    /**
     * Requested once at creation; it shows as soon as it loads and falls back to the
     * facebook_interstitial2 placement.
     */
    private void showAdvertize2() {

        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);

        mInterstitialAd2.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                hideProgeressDialog();

                showFacebookAdvertize2();
            }
        });

        // Same unit choice as in showAdvertize: a return of 3 uses interstitial3, 2 uses
        // interstitial2, and anything else uses interstitial1.
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            int value = generateAdsRandomNumber();
            if (value == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (value == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        }
    }

    //=====================================================================================
    // Function use to show the facebook advertisement
    //=====================================================================================
    private void showFacebookAdvertize2() {

        // Uses the facebook_interstitial2 placement; the ad is shown only from onAdLoaded, and a
        // load error ends the chain.
        interstitialAd2 = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial2"));

        interstitialAd2.loadAd();

        interstitialAd2.setAdListener(new AbstractAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                if (interstitialAd2 != null) {
                    interstitialAd2.show();
                }
            }
        });
    }
}
