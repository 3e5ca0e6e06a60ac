/*
 * Shows the daily earning list for the user id stored under "UserId", one server page at a time,
 * in a RecyclerView with banner and interstitial ads around it. onCreate adds two banners, starts
 * a Google interstitial and requests page 1. The Retrofit callback either builds a fresh list,
 * adapter and Paginate helper (page 1) or appends to the existing list (later pages). Paginate
 * then drives further loads through onLoadMore, reading isLoading and hasLoadedAllItems, which
 * return the loading and loadedAll fields that the callback maintains. When a Google ad fails to
 * load, a Facebook ad is used in its place.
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
import com.rentetec.paytapcash.adapters.CreditHistoryAdapter;
import com.rentetec.paytapcash.databinding.ActivityCreditHistoryBinding;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.models.CreditHistoryModel;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.paginate.Paginate;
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

public class CreditHistoryActivity extends BaseActivity implements ItemClickListner, Paginate.Callbacks {

    private ActivityCreditHistoryBinding binding;
    private CreditHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter; it is created only when page 1 comes back non-empty
     * and only appended to afterwards, so it stays null until then.
     */
    private ArrayList<CreditHistoryModel.DataItem> arrayList;
    /**
     * Last page loaded, starting at 1; onLoadMore requests the one after it, and only a successful
     * answer raises it, so a page that failed is asked for again.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until its callback runs; Paginate reads it through
     * isLoading, so onLoadMore is not fired while a page is in flight. With no connection it is
     * never set.
     */
    private boolean loading = false;
    /**
     * Set once a later page comes back empty; the paginator reads it through hasLoadedAllItems.
     */
    private boolean loadedAll = false;
    /**
     * Built the first time page 1 comes back non-empty and reused afterwards; the empty-later-page
     * branch calls it, relying on that earlier page 1.
     */
    private Paginate paginate;
    /**
     * Google interstitial tried first; its load failure creates the Facebook one below.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_history);
        // The bottom Google banner (with its Facebook fallback) and the top Facebook banner all go
        // into rlContainer, placed by RelativeLayout alignment rules.
        loadBanner();
        insertBanner2();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showAdvertize();
        requestForCreditHistory(page);
    }

    /**
     * Loads a Google interstitial and shows it from the listener as soon as it is ready; on load
     * failure it hides the progress dialog and falls back to the Facebook interstitial.
     */
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {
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
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {

            // Picks one of three stored unit ids: 3 and 2 map to their own keys, and any other
            // value selects interstitial1.
            int i = generateAdsRandomNumber();
            if (i == 3) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (i == 2) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Facebook fallback that shows itself from its load listener; the listener is attached right
     * after loadAd, on the same thread.
     */
    private void showFacebookAdvertize() {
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

    /**
     * Adds a Google banner at the bottom of rlContainer; if it fails to load it is hidden and a
     * Facebook banner is added in the same bottom position.
     */
    private void loadBanner() {
        final AdRequest request = new AdRequest.Builder().build();
        final AdView adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(SharedPrefs.getString("banner1"));
        adview.loadAd(request);
        adview.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // GONE rather than removal keeps the failed banner in rlContainer but takes up no
                // space, so the Facebook banner sits in the same slot.
                adview.setVisibility(View.GONE);

                insertBanner();
            }
        });

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adview, adParams);

    }

    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();
    }

    /**
     * Same Facebook banner unit as insertBanner, but pinned to the top of rlContainer.
     */
    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();
    }


    /**
     * The parameter shadows the field. The field is set to it only on a status-1 answer, so after
     * any failure onLoadMore asks for the same next page again.
     */
    private void requestForCreditHistory(final int page) {
        if (PayTapCash.isNetConnectionAvailable()) {
            loading = true;

            ApiInterface creditHistory = PayTapCash.getClient().create(ApiInterface.class);
            Call<CreditHistoryModel> modelCall = creditHistory.creditHistory("daily_earning_list",
                    SharedPrefs.getInteger("UserId"), page);
            modelCall.enqueue(new Callback<CreditHistoryModel>() {
                @Override
                public void onResponse(@NonNull Call<CreditHistoryModel> call, @NonNull Response<CreditHistoryModel> response) {
                    CreditHistoryModel creditHistoryModel = response.body();
                    // Cleared before the body is examined, so Paginate can trigger again even when
                    // the body is null or the status is not 1.
                    loading = false;
                    if (creditHistoryModel != null && creditHistoryModel.status == 1) {
                        CreditHistoryActivity.this.page = page;
                        if (creditHistoryModel.data != null && creditHistoryModel.data.size() > 0) {
                            // Page 1 rebuilds the list, layout manager and adapter; later pages
                            // append. For example, with 20 items on page 1 and 15 on page 2, the
                            // list ends with 35 entries, and the adapter is notified only for the
                            // second page.
                            if (page == 1) {
                                binding.tvNoCredit.setVisibility(View.GONE);
                                binding.rvCredit.setVisibility(View.VISIBLE);
                                arrayList = new ArrayList<>();
                                arrayList.addAll(creditHistoryModel.data);
                                binding.rvCredit.setLayoutManager(new LinearLayoutManager(CreditHistoryActivity.this));
                                adapter = new CreditHistoryAdapter(CreditHistoryActivity.this, arrayList, CreditHistoryActivity.this);
                                binding.rvCredit.setAdapter(adapter);
                                // Paginate calls onLoadMore once the user scrolls within 10 items
                                // of the end, and adds a loading row while a page is pending.
                                if (paginate == null) {
                                    paginate = Paginate.with(binding.rvCredit, CreditHistoryActivity.this)
                                            .setLoadingTriggerThreshold(10)
                                            .addLoadingListItem(true)
                                            .build();
                                }
                            } else {
                                arrayList.addAll(creditHistoryModel.data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page 1 means there is no history at all. An empty later
                            // page ends pagination by setting loadedAll and telling Paginate there
                            // is no more data.
                            if (page == 1) {
                                binding.rvCredit.setVisibility(View.GONE);
                                binding.tvNoCredit.setVisibility(View.VISIBLE);
                            } else {
                                loadedAll = true;
                                paginate.setHasMoreDataToLoad(false);
                            }
                        }
                    } else {
                        // A null body or a status other than 1 hides the list behind the empty
                        // message, even on a later page.
                        binding.rvCredit.setVisibility(View.GONE);
                        binding.tvNoCredit.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CreditHistoryModel> call, @NonNull Throwable t) {
                    // Only the loading flag is reset; page is left unchanged, so the next scroll
                    // retries the same page.
                    loading = false;
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    @Override
    public void click(int position) {

    }

    @Override
    public void onLoadMore() {
        requestForCreditHistory(page + 1);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedAll;
    }
}
