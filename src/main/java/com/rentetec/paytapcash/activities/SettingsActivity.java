/*
 * Shows the signed-in user's name, email and credit, a fixed menu list, and banner and
 * interstitial ads. onCreate starts the AdMob interstitial, which falls back to Facebook on
 * failure, puts banners into llContain and builds the GoogleApiClient that signOut later uses.
 * Menu clicks reach click by position: the first two open history screens, the third shares the
 * app with the stored user code, and the fourth clears all stored preferences, signs out of Google
 * and opens the login screen.
 */
package com.rentetec.paytapcash.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.adapters.SettingAdapter;
import com.rentetec.paytapcash.databinding.ActivitySettingBinding;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class SettingsActivity extends BaseActivity implements ItemClickListner, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built in onCreate, before any menu click can reach signOut.
     */
    private GoogleApiClient mGoogleApiClient;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private com.facebook.ads.InterstitialAd interstitialAd2;
    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        showAdvertize2();
        loadBanner();
        insertBanner2();
        mGoogleApiClient = buildGoogleApiClient(this);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Values come from preferences saved earlier, so they are read once when the screen is
        // created.
        binding.tvName.setText(SharedPrefs.getString("UserName"));
        binding.tvEmail.setText(SharedPrefs.getString("EmailAddress"));
        // The point count is turned into text and placed into the label_credit format string, so
        // 150 points fills its placeholder with "150".
        binding.tvCredit.setText(String.format(getString(R.string.label_credit), "" + SharedPrefs.getPoints()));


        // Vertical scrolling is turned off on the layout manager, so the list itself does not
        // scroll; click handles positions 0 to 3.
        binding.rvSetting.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvSetting.setAdapter(new SettingAdapter(this, this));
    }

    //show admob interstitial ad
    private void showAdvertize2() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        // A loaded ad is shown only if it reports isLoaded; a failed load hands over to
        // showFacebookAdvertize2.
        mInterstitialAd2.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                hideProgeressDialog();
                if (mInterstitialAd2 != null) {
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize2();
            }
        });

        // Requests only when nothing is loading or loaded; a random value of 3 picks
        // interstitial3, 2 picks interstitial2, and any other value picks interstitial1.
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            int randomInt = generateAdsRandomNumber();
            if (randomInt == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (randomInt == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            AdRequest adRequest2 = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest2);
        }
    }

    //show facebook interstitial ad
    private void showFacebookAdvertize2() {
        // Fallback after an AdMob failure, shown as soon as its listener reports the ad loaded.
        interstitialAd2 = new com.facebook.ads.InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));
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

    @Override
    public void click(int position) {
        // Positions other than 0 to 3 do nothing.
        switch (position) {
            case 0:
                moveNextActivity(this, CreditHistoryActivity.class);
                break;
            case 1:
                moveNextActivity(this, VoucherHistoryActivity.class);
                break;
            case 2:
                shareApp(SharedPrefs.getString("UserCode"));
                break;
            case 3:
                // Clears every key in the shared preferences, including the user details and the
                // ad unit keys read by this activity, before signing out and opening the login
                // screen.
                SharedPrefs.getSharedPref().edit().clear().apply();
                signOut();
                openActivity(this, LoginActivity.class);
                break;
        }
    }

    /**
     * Connection failures are not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The result callback is empty, so the logout flow in click goes straight on to the login
     * screen without waiting for the sign-out result.
     */
    private void signOut() {
        //google signout from gmail id
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }

    //admob banner 1
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner1"));
        adView.loadAd(adRequest);
        // On failure the AdMob banner is set to GONE and insertBanner adds a Facebook banner in
        // its place.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });
        // Appended to the end of llContain.
        binding.llContain.addView(adView);
    }

// facebook banner 2
    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner2"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Fallback banner appended after the hidden AdMob view, using the facebook_banner2 key.
        binding.llContain.addView(adView);
        adView.loadAd();
    }

// facebook banner 1
    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Index 0 puts this banner first in llContain, ahead of the AdMob banner that loadBanner
        // has already added.
        binding.llContain.addView(adView,0);
        adView.loadAd();
    }
}
