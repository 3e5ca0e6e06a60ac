/*
 * Runs the daily offer screen. On creation it fills the layout with a banner, an interstitial and
 * a scroll of native ads, then waits for the button that starts a rewarded video. Each ad slot is
 * a fallback chain driven by load-failure callbacks: AdMob banner then Facebook banner, AdMob
 * interstitial then Facebook interstitial, and first rewarded instance then second rewarded
 * instance then the interstitial chain. When a rewarded video completes, points are added locally
 * and the server is then asked to credit the offer; its reply overwrites the local point total.
 */
package com.rentetec.paytapcash.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityTodayOfferBinding;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayOfferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated data-binding object for activity_today_offer, set once in onCreate; it gives
     * access to the back button, the offer button and the two containers that receive ad views.
     */
    private ActivityTodayOfferBinding binding;

    /**
     * AdMob interstitial used only as the last fallback, after both rewarded video attempts fail
     * to load; showAdvertize creates it anew on each call.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * AdMob interstitial requested once during onCreate by showAdvertize2, independent of the
     * offer button.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    /**
     * Rewarded video that the offer button loads; it is the only instance that onResume, onPause
     * and onDestroy forward to.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Second rewarded attempt, loaded only from the first instance's failure callback, with the
     * same stored ad unit key.
     */
    private RewardedVideoAd mRewardedVideoAd2;
    /**
     * Facebook interstitial tried when mInterstitialAd fails to load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Facebook interstitial tried when mInterstitialAd2 fails to load.
     */
    private InterstitialAd interstitialAd2;
    /**
     * Facebook native ad manager for up to 5 ads; the scroll view built in onAdsLoaded reads its
     * ads from it.
     */
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_today_offer);

        loadBanner();
        showAdvertize2();
        loadNativeAd();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd2 = MobileAds.getRewardedVideoAdInstance(this);

        // Listener for the first attempt: it shows the video on load, falls back on failure and
        // credits on completion; the reward is granted in onRewardedVideoCompleted, while
        // onRewarded is left empty.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Closes the dialog opened by the offer button before the video covers the screen.
                hideProgeressDialog();
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Falls back to the second instance with the same "rewarded1" ad unit key; that
                // instance's own listener handles what happens next.
                mRewardedVideoAd2.loadAd(SharedPrefs.getString("rewarded1"),
                        new AdRequest.Builder().build());
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Credits the offer locally first: TODAY_OFFER is parsed from a string to an int
                // and added to the stored points, so the total changes even if the server call
                // that follows fails.
                SharedPrefs.addPoints(Integer.parseInt(UserModel.TODAY_OFFER));
                // Then reports the offer to the server; a successful reply replaces the local
                // total with the server's figure.
                requestForTodayOffers();
            }
        });

        // Mirrors the first listener, except that a failure here ends the rewarded chain and
        // starts the interstitial chain.
        mRewardedVideoAd2.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                hideProgeressDialog();

                if (mRewardedVideoAd2.isLoaded()) {
                    mRewardedVideoAd2.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Last fallback: an interstitial with its own AdMob-then-Facebook chain, which
                // shows an ad but grants no points.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {
                SharedPrefs.addPoints(Integer.parseInt(UserModel.TODAY_OFFER));
                requestForTodayOffers();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The offer flow starts here; the progress dialog stays open until a load or failure
        // callback of one of the AdMob ads hides it.
        binding.btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                loadRewardedVideoAd();
            }
        });
    }

    /**
     * Required by the implemented interface but empty; clicks on this screen are handled by the
     * anonymous listeners set in onCreate.
     */
    @Override
    public void onClick(View view) {
    }

    //====================================================================
    // Function use to show and request for the advertisement
    //====================================================================
    private void showAdvertize2() {

        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);

        // The listener is attached before loadAd is called below, so both outcomes reach it: on
        // load the ad is shown at once, and on failure the Facebook interstitial is tried.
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

        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            // Picks the stored ad unit: 3 selects interstitial3 and 2 selects interstitial2; any
            // other value returned by generateAdsRandomNumber selects interstitial1, so a return
            // of 2 loads the ID stored under "interstitial2".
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

        // Uses the facebook_interstitial1 placement; the ad is shown from onAdLoaded, and because
        // onError is not overridden, a load error ends the chain.
        interstitialAd2 = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));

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

    //====================================================================================
    // Function use to load the native advertisement
    //====================================================================================
    public void loadNativeAd() {
        // Requests up to 5 native ads for the facebook_native1 placement; nothing is added to the
        // layout until onAdsLoaded runs.
        manager = new NativeAdsManager(this, SharedPrefs.getString("facebook_native1"), 5);
        manager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {
                // Built only after the manager reports ads, because the scroll view takes its ads
                // from the manager; each ad uses the HEIGHT_300 template.
                nativeAdScrollView = new NativeAdScrollView(TodayOfferActivity.this, manager,
                        NativeAdView.Type.HEIGHT_300);
                binding.llnativeContain.addView(nativeAdScrollView);
            }

            // Errors are ignored, so llnativeContain stays empty when no native ads arrive.
            @Override
            public void onAdError(AdError adError) {
            }
        });

        // MediaCacheFlag.ALL asks the SDK to cache all ad media before the ads are reported as
        // loaded.
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    //=====================================================================================
    // Function use to load the ads
    //=====================================================================================
    private void loadRewardedVideoAd() {
        // Only the first instance is loaded here; the second is reached only through the first
        // one's failure callback.
        mRewardedVideoAd.loadAd(SharedPrefs.getString("rewarded1"),
                new AdRequest.Builder().build());
    }

    private void loadBanner() {
        // AdMob banner placed at index 0 of llContain, at the top; if it fails, it is hidden and a
        // Facebook banner is inserted at the same index.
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
                // The failed view is hidden, not removed: once the Facebook banner takes index 0,
                // it sits at index 1 but takes no space.
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });
        binding.llContain.addView(adView, 0);
    }

    private void insertBanner() {
        // Fallback banner with the facebook_banner1 placement and the 50-high size; it is added to
        // the layout before its load is requested.
        com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this,
                SharedPrefs.getString("facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        binding.llContain.addView(facebookAdView, 0);
        // Request an ad
        facebookAdView.loadAd();
    }

    private void showAdvertize() {
        // Same flow as showAdvertize2, but on mInterstitialAd and falling back to the
        // facebook_interstitial3 placement; it is reached only after both rewarded attempts fail.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Hides the dialog still open from the offer button, because neither rewarded
                // failure callback hid it.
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

        interstitialAd = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial3"));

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

    //===============================================================
    // Function use to apply for today offer
    //===============================================================
    private void requestForTodayOffers() {
        // The server is contacted only when a connection is available; otherwise the user is told
        // to check it, and the points already added locally stay.
        if (PayTapCash.isNetConnectionAvailable()) {

            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            // Reports the "earning"/"today_offer" action for the stored user ID through the
            // gameQuiz endpoint.
            Call<UserModel> call = apiInterface.gameQuiz("earning", "today_offer",
                    SharedPrefs.getInteger("UserId"));
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel userModel = response.body();

                    if (userModel != null) {
                        // A status other than 1 changes nothing and shows nothing; only a null
                        // body shows the retry message.
                        if (userModel.status == 1) {
                            // The server total replaces the local one, overriding the earlier
                            // local addition; totalEarnPoints must be a decimal integer string, or
                            // parseInt throws here.
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                            SharedPrefs.putInteger("is_today_offer_earn", 1);
                        }
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Closes the screen whenever it returns from the stopped state, for example after an ad sent
     * the user to another app, so the next visit starts again from onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        finish();
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to the first rewarded instance only, before calling super.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the first rewarded instance before the activity itself is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
