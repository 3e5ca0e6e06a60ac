/*
 * Shows a list of apps built from three parallel arrays, places banner ads around it and opens a
 * full-screen ad as the screen appears. onCreate adds a top Facebook banner and a bottom AdMob
 * banner to rlContainer, fills arrayList and hands it to MoreAppsAdapters with this activity as
 * the click listener. The AdMob interstitial is requested first, and a Facebook interstitial is
 * tried if it fails to load. Both AdMob interstitial callbacks hide the progress dialog that
 * onCreate shows. A click on a row maps its position back into arrayList and opens that package's
 * store page.
 */
package com.rentetec.paytapcash.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.adapters.MoreAppsAdapters;
import com.rentetec.paytapcash.databinding.ActivityMoreAppsBinding;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.models.AppModel;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MoreAppsActivity extends BaseActivity implements ItemClickListner {

    /**
     * nameArray, packageArray and imageArray are read at the same index in onCreate, so they must
     * stay the same length; the loop is bounded by nameArray, so a shorter packageArray or
     * imageArray would throw ArrayIndexOutOfBoundsException.
     */
    private String[] nameArray = {"Test1","Test2"};
    private String[] packageArray = {"Test1","Test2"};
    private int[] imageArray = {R.drawable.moneytarget,R.drawable.perfectmoney};
    /**
     * Holds the rows in display order, and click relies on the adapter's position being an index
     * into this list.
     */
    private ArrayList<AppModel> arrayList;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private ActivityMoreAppsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_more_apps);
        loadBanner();
        insertBanner2();
        arrayList = new ArrayList<>();
        // Builds one AppModel per index, so i = 1 pairs the second name, the second package and
        // the second drawable, all with the same fixed description.
        for (int i = 0; i < nameArray.length; i++) {
            AppModel model = new AppModel();
            model.name = nameArray[i];
            model.desc = "Easy to play and earn money";
            model.packgeName = packageArray[i];
            model.image = imageArray[i];
            arrayList.add(model);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rvMoreApps.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the listener routes row clicks back to click(position).
        binding.rvMoreApps.setAdapter(new MoreAppsAdapters(this, arrayList,this));
        // The dialog is shown before the interstitial request starts, and either onAdLoaded or
        // onAdFailedToLoad in showAdvertize hides it.
        showProgressDialog();
        showAdvertize();
    }

    //show interstitial ads
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // On load the dialog is hidden and the ad is shown only if it reports isLoaded; on failure
        // the dialog is hidden and the Facebook interstitial is tried instead.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize();
            }
        });

        // The ad unit is set and a request made only when nothing is loading or loaded;
        // generateAdsRandomNumber picks the stored key, 3 giving interstitial3, 2 giving
        // interstitial2 and any other value interstitial1.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            int randomInt = generateAdsRandomNumber();
            if (randomInt == 3) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (randomInt == 2) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    //facebook interstitial ad
    private void showFacebookAdvertize() {
        // Uses one stored placement key, and the listener shows the ad as soon as it reports
        // loaded, with no dialog of its own.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));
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

    //load banner admob banner
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner2"));
        adView.loadAd(adRequest);
        // On failure the AdMob banner is set to GONE and insertBanner puts a Facebook banner in
        // the same bottom position.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Bottom alignment keeps this banner apart from the top-aligned one added by
        // insertBanner2.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    //facebook banner ad
    private void insertBanner() {
        // Fallback for loadBanner, using the facebook_banner2 key with the same bottom alignment.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner2"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView,params);
        adView.loadAd();
    }

    //facebook banner ad
    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top alignment places this banner at the top of rlContainer, while the bottom holds the
        // AdMob banner or its fallback.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer.addView(adView,params);
        adView.loadAd();
    }

    private void openPlayStoreApplication(String packageName) {
        // The market scheme is tried first so an installed store app can handle it; if no activity
        // can, the ActivityNotFoundException branch opens the web details page for the same
        // package id.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void click(int position) {
        // Position is supplied by the adapter and must be a valid index into arrayList.
        openPlayStoreApplication(arrayList.get(position).packgeName);
    }
}
