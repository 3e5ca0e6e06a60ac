/*
 * Shows the signed-in user's voucher redemption history in a list and surrounds it with ads.
 * onCreate binds the layout, starts an interstitial, adds a bottom banner and a top banner, wires
 * the back arrow, then asks the server for the history of the user id in SharedPrefs. A successful
 * response with rows builds a fresh list and a VoucherHistoryAdapter, and any other response shows
 * the empty-state text instead. Each Google ad that fails to load is replaced by a Facebook ad:
 * the interstitial through showFacebookAdvertize2 and the bottom banner through insertBanner.
 */
package com.rentetec.paytapcash.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.adapters.VoucherHistoryAdapter;
import com.rentetec.paytapcash.databinding.ActivityVoucherHistoryBinding;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.models.VoucherHistoryModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListner so the activity can pass itself to VoucherHistoryAdapter as the
 * row-tap receiver.
 */
public class VoucherHistoryActivity extends BaseActivity implements ItemClickListner {
    /**
     * Rebuilt from scratch on every successful non-empty response; the adapter created in the same
     * callback holds this same list object.
     */
    private ArrayList<VoucherHistoryModel.DataItem> arrayList;
    private ActivityVoucherHistoryBinding binding;

    /**
     * Fallback interstitial; kept in a field so its load listener can reach the instance and show
     * it.
     */
    private InterstitialAd interstitialAd2;
    /**
     * Primary interstitial; a field for the same reason, since the listener calls isLoaded and
     * show on it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the ad helpers, because loadBanner, insertBanner and insertBanner2 all
        // add views to binding.rlContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_history);
        showAdvertize2();
        loadBanner();
        insertBanner2();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last, after the views the response callback touches exist and the back button is
        // wired.
        requestForVoucherHistory();
    }

    /**
     * Adds a Google banner at the bottom of rlContainer with the unit id stored under "banner2".
     * If that load fails, the banner is hidden and insertBanner puts a Facebook banner in the same
     * bottom slot.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner2"));
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // GONE removes the failed banner from layout so it takes no room beside the
                // fallback banner added next.
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    private void insertBanner() {
        // Fallback bottom banner using the id stored under "facebook_banner2"; it has no listener
        // of its own, so nothing further happens if it also fails.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(VoucherHistoryActivity.this, SharedPrefs.getString("facebook_banner2"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, layoutParams);
        adView.loadAd();
    }

    private void insertBanner2() {
        // Top banner, added on every create regardless of the bottom banner's outcome, using the
        // id under "facebook_banner1".
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(VoucherHistoryActivity.this, SharedPrefs.getString("facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer.addView(adView, layoutParams);
        adView.loadAd();
    }

    /**
     * Shows a progress dialog and enqueues the history call with the action
     * "user_voucher_redeem_list" and the stored "UserId". Retrofit on Android delivers these
     * callbacks on the main thread, which is why they can change view visibility and attach the
     * adapter directly.
     */
    private void requestForVoucherHistory() {
        if (PayTapCash.isNetConnectionAvailable()) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            PayTapCash.getClient().create(ApiInterface.class).giftVoucherHistory("user_voucher_redeem_list", SharedPrefs.getInteger("UserId")).enqueue(new Callback<VoucherHistoryModel>() {
                @Override
                public void onResponse(@NonNull Call<VoucherHistoryModel> call, @NonNull Response<VoucherHistoryModel> response) {
                    // Retrofit gives a null body for non-2xx replies, so an HTTP error lands in
                    // the outer else and shows the empty text.
                    VoucherHistoryModel model = response.body();
                    // Cancelled before any branching so every onResponse path closes the dialog.
                    progressDialog.cancel();
                    // Only status 1 counts as success; a null body or any other status shows "no
                    // data" rather than an error.
                    if (model != null && model.status == 1) {
                        if (model.data != null && model.data.size() > 0) {
                            binding.tvNoCredit.setVisibility(View.GONE);
                            binding.rvCredit.setVisibility(View.VISIBLE);
                            arrayList = new ArrayList<>();
                            arrayList.addAll(model.data);
                            // The layout manager is set here, not in onCreate, so the RecyclerView
                            // only gets one when there are rows to show.
                            binding.rvCredit.setLayoutManager(new LinearLayoutManager(VoucherHistoryActivity.this));
                            VoucherHistoryAdapter adapter = new VoucherHistoryAdapter(VoucherHistoryActivity.this, arrayList, VoucherHistoryActivity.this);
                            binding.rvCredit.setAdapter(adapter);
                        } else {
                            // A successful reply with a null or empty data list is shown the same
                            // way as a failed status.
                            binding.rvCredit.setVisibility(View.GONE);
                            binding.tvNoCredit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.rvCredit.setVisibility(View.GONE);
                        binding.tvNoCredit.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(@NonNull Call<VoucherHistoryModel> call, @NonNull Throwable t) {
                    // A network failure closes the dialog and says so; the visibility of the list
                    // and the empty text is left as it was.
                    progressDialog.cancel();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            // Offline: only a toast is shown; no dialog opens and no request is sent.
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Creates a Google interstitial whose listener shows it as soon as it loads and hands over to
     * the Facebook interstitial if it fails. The unit id depends on generateAdsRandomNumber: 3
     * picks "interstitial3", 2 picks "interstitial2", and any other value, such as 1 or 0, picks
     * "interstitial1".
     */
    private void showAdvertize2() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Called on both load and failure, so it runs whichever way the ad request ends.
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
            int random = generateAdsRandomNumber();
            if (random == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (random == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }
            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        }
    }

    private void showFacebookAdvertize2() {
        // Fallback interstitial using the id under "facebook_interstitial3"; the listener only
        // handles a successful load, so a second failure shows nothing.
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

    /**
     * Row taps from VoucherHistoryAdapter arrive here with the tapped row's position; the body
     * does nothing with them.
     */
    @Override
    public void click(int position) {

    }
}
