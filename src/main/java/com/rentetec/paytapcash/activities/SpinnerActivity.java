/*
 * Runs a prize wheel screen: onCreate builds twelve wheel segments from valueArray and colorArray,
 * and the play button spins the wheel to a random segment once a connection is confirmed. When the
 * wheel stops, the selection listener either shows a no-reward dialog or sends a label to the
 * server through requestForSpinAndWin, which stores the new balance or closes the screen. The play
 * button stays disabled from a spin until onClick re-enables it; the activity is passed as the
 * listener to DialogUtils.showRewardPointDialog. A Google interstitial and banner are requested on
 * entry, and each falls back to a Facebook ad when it fails to load.
 */
package com.rentetec.paytapcash.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.ButtonExtended;
import com.rentetec.paytapcash.utils.DialogUtils;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.utils.spinner.LuckyWheelView;
import com.rentetec.paytapcash.utils.spinner.model.LuckyItem;
import com.rentetec.paytapcash.wsutils.ApiInterface;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Response;

public class SpinnerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private ButtonExtended btnPlay;
    private List<LuckyItem> data = new ArrayList<>();
    /**
     * Wheel labels in segment order; the item at position i here becomes segment i of the wheel.
     */
    private String[] valueArray = new String[]{"0", "1", "3", "7", "5", "9", "12", "6", "8", "4", "50", "10"};
    /**
     * Colour resources matched to valueArray by index. The array holds thirteen entries, and the
     * loop in onCreate reads only the first twelve.
     */
    private int[] colorArray = new int[]{
            R.color.colorYellow, R.color.colorCyan, R.color.colorGreen, R.color.colorRed,
            R.color.colorBlue, R.color.colorPink, R.color.colorLime, R.color.colorAmber, R.color.colorCyan,
            R.color.colorBrown, R.color.colorTeel, R.color.colorGray, R.color.colorOrange};
    private LinearLayout llContain;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    /**
     * The pair ending in 2 serves the ad shown as the screen opens. The other pair is loaded at
     * each spin and shown later by loadAdvertise.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd;


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner);

        llContain = findViewById(R.id.llContain);
        btnPlay = findViewById(R.id.play);
        // Order matters for layout: loadBanner appends the Google banner to llContain, then
        // insertBanner2 inserts a Facebook banner at position 0, so the Facebook banner sits above
        // it.
        showAdvertize2();
        loadBanner();
        insertBanner2();

        final LuckyWheelView luckyWheel = findViewById(R.id.luckyWheel);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loop is bounded by valueArray, so colorArray must have at least as many entries, or
        // the colour lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < valueArray.length; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.text = valueArray[i];
            luckyItem.color = ContextCompat.getColor(this, colorArray[i]);
            data.add(luckyItem);
        }

        luckyWheel.setData(data);
        // The wheel makes 15 to 24 full turns, as chosen by getRandomRound.
        luckyWheel.setRound(getRandomRound());
        luckyWheel.setLuckyWheelBackgrouldColor(ContextCompat.getColor(this, R.color.colorWhite));
        luckyWheel.setLuckyWheelTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        luckyWheel.setLuckyWheelCenterImage(getResources().getDrawable(R.drawable.spiner_center));
        luckyWheel.setLuckyWheelCursorImage(R.drawable.ic_cursor);

        // On spin click
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and greyed at once, so a second tap cannot start another
                // spin. It stays that way until onClick or a failed request re-enables it.
                if (PayTapCash.isNetConnectionAvailable()) {
                    btnPlay.setEnabled(false);
                    btnPlay.setBackgroundResource(R.drawable.gray_rectangle);
                    // Starts loading the Google interstitial now; it is shown only after the
                    // reward dialog, through onClick and loadAdvertise.
                    showAdvertize();
                    // getRandomIndex returns 0 to 10, so with twelve segments the last one,
                    // labelled 10, is never targeted.
                    luckyWheel.startLuckyWheelWithTargetIndex(getRandomIndex());
                } else {
                    new MakeToast(getString(R.string.label_check_internet));
                }
            }
        });

        // On spin finished
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // An index of -1 is ignored, and the play button stays disabled.
                if (index != -1) {
                    btnPlay.setEnabled(false);
                    // Indexes 0 and 1 show the no-luck dialog without contacting the server, and
                    // both pass "0" as the shown value. Any other index submits the label one
                    // position before it: landing on index 3 sends data.get(2).text, which is "3".
                    switch (index) {
                        case 0:
                            DialogUtils.showRewardPointDialog(SpinnerActivity.this, data.get(index).text, getString(R.string.label_better_luck), SpinnerActivity.this);
                            break;
                        case 1:
                            DialogUtils.showRewardPointDialog(SpinnerActivity.this, data.get(index - 1).text, getString(R.string.label_better_luck), SpinnerActivity.this);
                            break;
                        default:
                            requestForSpinAndWin(data.get(index - 1).text);
                            break;
                    }

                }
            }
        });
    }

    /**
     * Shows the spin-time interstitial: the Google one if it has finished loading, otherwise the
     * Facebook fallback if it was created. If neither exists, nothing is shown.
     */
    private void loadAdvertise() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Loads an interstitial as the screen opens and shows it as soon as it loads. On failure it
     * hides the progress dialog and falls back to a Facebook interstitial.
     */
    private void showAdvertize2() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd2.setAdListener(new AdListener() {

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
        // generateAdsRandomNumber picks the ad unit from stored preference keys: 3 and 2 select
        // interstitial3 and interstitial2, and any other value selects interstitial1.
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            int randomNumber = generateAdsRandomNumber();
            if (randomNumber == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (randomNumber == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest);
        }
    }

    /**
     * Facebook fallback for the opening ad, which is shown from its onAdLoaded callback.
     */
    private void showFacebookAdvertize2() {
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

    /**
     * Uses the same ad unit selection as showAdvertize2, but onAdLoaded only hides the progress
     * dialog. Showing the ad waits for loadAdvertise.
     */
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize();
            }
        });
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            int randomNumber = generateAdsRandomNumber();
            if (randomNumber == 3) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (randomNumber == 2) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Fallback created when the spin-time Google ad fails. It has no listener, so it is displayed
     * only through loadAdvertise.
     */
    private void showFacebookAdvertize() {
        interstitialAd = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial2"));
        interstitialAd.loadAd();

    }

    private void loadNativeAd() {
        manager = new NativeAdsManager(this, SharedPrefs.getString("facebook_native2"), 5);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(SpinnerActivity.this, manager, NativeAdView.Type.HEIGHT_300);
                llContain.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(com.facebook.ads.AdError adError) {
            }
        });
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Appends a Google banner to llContain. If it fails to load, it is hidden and insertBanner
     * appends a Facebook banner after it.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Create the adView.
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner2"));

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });
        // Add the adView to it.
        llContain.addView(adView);
    }

    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        llContain.addView(adView);
        adView.loadAd();
    }

    /**
     * Differs from insertBanner only in inserting at index 0, which places the banner at the top
     * of llContain.
     */
    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        llContain.addView(adView, 0);
        adView.loadAd();
    }

    /**
     * Get a random index of data list
     **/
    private int getRandomIndex() {
        // nextInt(size - 1) yields 0 to size - 2, which is 0 to 10 for twelve items. With fewer
        // than two items the bound is zero or negative, and nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt(data.size() - 1);
    }

    /**
     * Get a random round
     **/
    private int getRandomRound() {
        // nextInt(10) gives 0 to 9, so the result is 15 to 24.
        return new Random().nextInt(10) + 15;
    }

    /**
     * On click
     */
    @Override
    public void onClick(View view) {
        // Restores the play button's look and enabled state, then shows the spin-time
        // interstitial.
        btnPlay.setBackgroundResource(R.drawable.button_rectangle);
        btnPlay.setEnabled(true);
        loadAdvertise();
    }

    /**
     * Request to spin and win
     */
    private void requestForSpinAndWin(final String points) {
        // Without a connection only a toast appears, and the play button stays disabled from the
        // spin.
        if (PayTapCash.isNetConnectionAvailable()) {
            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            // Sends the stored user id with the chosen label as the points value; the reply is
            // handled asynchronously in the callback below.
            retrofit2.Call<UserModel> call = apiInterface.spinWinQuiz("earning", "spin_win_quiz", SharedPrefs.getInteger("UserId"), points);
            call.enqueue(new retrofit2.Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        // Status 1 means the points were credited. The dialog shows the won value,
                        // and the stored balance is replaced by totalEarnPoints, which must parse
                        // as an integer or parseInt throws NumberFormatException.
                        if (userModel.status == 1) {
                            DialogUtils.showRewardPointDialog(SpinnerActivity.this, points, getString(R.string.congratulation_you_ve_won), SpinnerActivity.this);
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                        } else {
                            // Any other status marks spinning as unavailable in preferences, shows
                            // the server's message and closes the screen.
                            SharedPrefs.putInteger("is_spin_available", 0);
                            new MakeToast(userModel.message);
                            finish();
                        }
                    } else {
                        // An empty body is treated like a network failure: the user is asked to
                        // try again and the play button is re-enabled.
                        new MakeToast(getString(R.string.label_please_try_again_later));
                        btnPlay.setBackgroundResource(R.drawable.button_rectangle);
                        btnPlay.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<UserModel> call, @NonNull Throwable t) {
                    new MakeToast(getString(R.string.label_please_try_again_later));
                    btnPlay.setBackgroundResource(R.drawable.button_rectangle);
                    btnPlay.setEnabled(true);
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
