/*
 * Invite screen that shows the user's referral code stored under "UserCode", copies it to the
 * clipboard when the code is tapped, and shares it when the invite button is pressed. On creation
 * it fills llContain with banner ads and starts an interstitial load that is shown as soon as it
 * loads, falling back to a Facebook interstitial if the load fails. All ad unit ids are read from
 * SharedPrefs values cached by the home screen.
 */
package com.rentetec.paytapcash.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityInviteFriendBinding;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InviteFriendActivity extends BaseActivity {

    private ActivityInviteFriendBinding binding;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private InterstitialAd interstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);
        loadBanner();
        // loadBanner appends its banner to llContain first, and then this call inserts a Facebook
        // banner at index 0, so the Facebook banner sits above the other. If the first banner
        // fails, insertBanner appends another Facebook banner at the end.
        insertBanner2();
        showAdvertize2();
        binding.tvInvite.setText(SharedPrefs.getString("UserCode"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(SharedPrefs.getString("UserCode"));
            }
        });

        binding.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipBoard();

            }
        });
    }

    /**
     * Picks the interstitial unit from generateAdsRandomNumber: 3 uses "interstitial3", 2 uses
     * "interstitial2", and any other value uses "interstitial1". The ad is shown from onAdLoaded
     * rather than right after loadAd, because the load is asynchronous.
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
                // Fall back to the Facebook interstitial when AdMob fails
                showFacebookAdvertize2();
            }
        });
        // The object was created just above, so on this path it is neither loading nor loaded, and
        // the unit id is set before the only loadAd call, as setAdUnitId requires.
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


    private void showFacebookAdvertize2() {
        // The fallback always uses "facebook_interstitial3", whichever unit was picked for the
        // first attempt.
        interstitialAd2 = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial3"));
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


    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner1"));
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });
        binding.llContain.addView(adView);
    }

    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        binding.llContain.addView(adView);
        adView.loadAd();
    }

    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        binding.llContain.addView(adView, 0);
        adView.loadAd();
    }

    /**
     * Copies the text currently shown in tvInvite, which onCreate set to the stored user code. If
     * getSystemService returns null, the user gets a try-again toast instead.
     */
    private void copyToClipBoard() {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text label", binding.tvInvite.getText());
            clipboard.setPrimaryClip(clip);
            new MakeToast("Copied");
        } else {
            new MakeToast(R.string.label_please_try_again_later);
        }
    }
}
