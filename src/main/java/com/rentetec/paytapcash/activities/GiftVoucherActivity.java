/*
 * Lists the offers returned by the server in a two-column grid and lets the user redeem one for
 * points, with banner and interstitial ads around the flow. onCreate adds a top Facebook banner
 * and a bottom Google banner, starts a self-showing Facebook interstitial and fetches the offer
 * list. After each reply to that fetch (but not after a network failure), a Google interstitial is
 * loaded without being shown, with a Facebook one kept as fallback; loadAdvertise later shows
 * whichever is available. A tap on a voucher opens a confirmation dialog, or first a phone-number
 * dialog when the voucher is not PayPal and no phone is stored. Confirming checks the stored
 * points locally before the redeem request, whose reply updates the stored points and is shown in
 * an alert.
 */
package com.rentetec.paytapcash.activities;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.adapters.GiftVoucherAdapter;
import com.rentetec.paytapcash.databinding.ActivityGiftVoucherBinding;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.interfaces.ItemPhoneDialog;
import com.rentetec.paytapcash.models.GiftVoucherModel;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
import com.rentetec.paytapcash.utils.DialogUtils;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftVoucherActivity extends BaseActivity implements ItemClickListner, View.OnClickListener, ItemPhoneDialog {

    private ActivityGiftVoucherBinding binding;
    /**
     * Facebook interstitial created only when the Google one in mInterstitialAd fails to load; it
     * is loaded without a listener, and loadAdvertise shows it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Offers currently in the grid; click indexes into it by adapter position, so it must be the
     * same list the adapter was given.
     */
    private ArrayList<GiftVoucherModel.DataItem> arrayList;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd,mInterstitialAd2;
    /**
     * Interstitial started from onCreate that shows itself as soon as it loads.
     */
    private com.facebook.ads.InterstitialAd interstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_voucher);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both banners share rlContainer: this one is aligned to the top, and loadBanner's to the
        // bottom.
        insertBanner2();
        loadBanner();
        // This ad is independent of the offer request that follows and of the interstitials loaded
        // after that request.
        showFacebookAdvertize2();
        requestForGiftVoucher();
    }

    private void insertBanner2(){
        AdView adView = new AdView(this, SharedPrefs.getString("facebook_banner2"),
                AdSize.BANNER_HEIGHT_50);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();
    }

    /**
     * Shows whichever interstitial is ready: the Google one if it has finished loading, otherwise
     * the Facebook fallback if it has been created. If neither exists, nothing happens.
     */
    private void loadAdvertise(){
        if(mInterstitialAd!= null&&mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            if(interstitialAd!= null){
                interstitialAd.show();
            }
        }
    }

    /**
     * Loads a Google interstitial without showing it, so loadAdvertise can display it later; on
     * load failure it hides the progress dialog and creates the Facebook fallback instead.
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

            // Any value other than 3 or 2 selects interstitial1.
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
     * Only loads the ad; with no listener it stays hidden until loadAdvertise shows it.
     */
    private void showFacebookAdvertize() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));

        interstitialAd.loadAd();

    }

    /**
     * Google interstitial whose load failure falls back to showFacebookAdvertize2.
     */
    private void showAdvertize2() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd2.isLoading() && mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize2();
            }
        });
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            int i = generateAdsRandomNumber();
            if (i == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (i == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest);
        }
    }

    /**
     * Uses the facebook_interstitial2 unit and shows the ad from its load listener.
     */
    private void showFacebookAdvertize2() {
        interstitialAd2 = new com.facebook.ads.InterstitialAd(this, SharedPrefs.getString("facebook_interstitial2"));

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
     * Bottom Google banner; a failed load hides it and puts the Facebook banner from insertBanner
     * in the same bottom slot.
     */
    private void loadBanner() {
        final AdRequest request = new AdRequest.Builder().build();
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner1"));
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                adView.setVisibility(View.GONE);

                insertBanner();
            }
        });
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);
    }

    /**
     * Same facebook_banner2 unit as the top banner, but aligned to the bottom.
     */
    private void insertBanner() {
        AdView adView = new AdView(this, SharedPrefs.getString("facebook_banner2"),
                AdSize.BANNER_HEIGHT_50);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();
    }

    /**
     * PayPal vouchers go straight to confirmation; every other type needs a stored phone number
     * first, otherwise the phone dialog opens and its result comes back through itemDialogClick.
     * The tapped voucher is not remembered, so after saving a phone the user has to tap it again.
     */
    @Override
    public void click(int position) {
        if(arrayList.get(position).couponType.equalsIgnoreCase("paypal")){
            showConfirmDialog(arrayList.get(position).couponCode,arrayList.get(position).voucherRedeemPoint);
        }else if(!TextUtils.isEmpty(SharedPrefs.getString("Phone"))){
            showConfirmDialog(arrayList.get(position).couponCode,arrayList.get(position).voucherRedeemPoint);
        }else{
            DialogUtils.showPhonedialogue(this, this);
        }
    }

    /**
     * Fetches the whole offer list in one request, with no paging; the inherited progress dialog
     * shown here is cancelled in both callbacks.
     */
    private void requestForGiftVoucher() {
        if (PayTapCash.isNetConnectionAvailable()) {
            showProgressDialog();

            ApiInterface giftVoucher = PayTapCash.getClient().create(ApiInterface.class);
            Call<GiftVoucherModel> modelCall = giftVoucher.giftVoucher("offer_list");
            modelCall.enqueue(new Callback<GiftVoucherModel>() {
                @Override
                public void onResponse(@NonNull Call<GiftVoucherModel> call, @NonNull Response<GiftVoucherModel> response) {
                    progressDialog.cancel();
                    GiftVoucherModel giftVoucherModel = response.body();
                    if (giftVoucherModel != null && giftVoucherModel.status == 1) {
                        if (giftVoucherModel.data != null && giftVoucherModel.data.size() > 0) {
                            binding.tvNoCredit.setVisibility(View.GONE);
                            binding.rvGiftVoucher.setVisibility(View.VISIBLE);
                            arrayList = new ArrayList<>();
                            arrayList.addAll(giftVoucherModel.data);
                            // The list and adapter are rebuilt on each successful reply, so
                            // positions passed to click match the list now on screen.
                            binding.rvGiftVoucher.setLayoutManager(new GridLayoutManager(GiftVoucherActivity.this,2));
                            binding.rvGiftVoucher.setAdapter(new GiftVoucherAdapter(GiftVoucherActivity.this, arrayList, GiftVoucherActivity.this));
                        } else {
                            binding.rvGiftVoucher.setVisibility(View.GONE);
                            binding.tvNoCredit.setVisibility(View.VISIBLE);
                        }

                        // The Google interstitial is requested on both the success and the error
                        // branch, so an ad can follow even a failed list.
                        showAdvertize();
                    } else {
                        showAdvertize();
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GiftVoucherModel> call, @NonNull Throwable t) {
                    progressDialog.cancel();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Sends the coupon code with the stored user id; it uses a local CustomProgressDialog rather
     * than the inherited one.
     */
    private void requestForRedeemVoucher(final String couponCode) {
        if (PayTapCash.isNetConnectionAvailable()) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");

            ApiInterface voucher = PayTapCash.getClient().create(ApiInterface.class);
            Call<UserModel> redeemVoucher = voucher.redeemVoucher("redeem_voucher",
                    SharedPrefs.getInteger("UserId"), couponCode);
            redeemVoucher.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    progressDialog.cancel();
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        if (userModel.status == 1) {
                            // Points come back as a string. An empty value leaves the stored
                            // points unchanged, while a non-numeric one makes Integer.parseInt
                            // throw NumberFormatException.
                            if(!TextUtils.isEmpty(userModel.totalEarnPoints))
                                SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));

                            // Success and refusal both show the server's message in the same
                            // alert, with the activity passed as the listener; only success
                            // changes the stored points.
                            DialogUtils.showAlertDialog(GiftVoucherActivity.this, getString(R.string.app_name), userModel.message, GiftVoucherActivity.this);
                        } else {
                            DialogUtils.showAlertDialog(GiftVoucherActivity.this, getString(R.string.app_name), userModel.message, GiftVoucherActivity.this);
                        }
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    // A network failure only dismisses the dialog; no message is shown.
                    progressDialog.cancel();
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is handed to DialogUtils.showAlertDialog as a listener after redeem replies
        // and the low-points message; clicks routed here show an interstitial.
        loadAdvertise();
    }

    @Override
    public void itemDialogClick(String phone) {
        requestForPhoneUpdate(phone);
    }

    /**
     * Saves the phone number on the server; on success the returned user is stored through
     * storeUser and the server's message is toasted. A status-1 reply without data gets the
     * generic retry message.
     */
    private void requestForPhoneUpdate(String phone) {
        if (PayTapCash.isNetConnectionAvailable()) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");

            ApiInterface updatePhone = PayTapCash.getClient().create(ApiInterface.class);
            Call<UserModel> updatePhoneCall = updatePhone.phoneUpdate("phone_update", SharedPrefs.getInteger("UserId"), phone);
            updatePhoneCall.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    progressDialog.cancel();
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        if (userModel.status == 1) {
                            if (userModel.data != null) {
                                storeUser(userModel.data);

                                new MakeToast(userModel.message);
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        } else {
                            new MakeToast(userModel.message);
                        }
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    progressDialog.cancel();
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Asks for confirmation, then compares the stored points with the voucher cost before calling
     * the server. For example, with 500 points a 400-point voucher is requested, while a 500-point
     * one gets the not-enough-points alert, because the test is strictly greater.
     */
    private void showConfirmDialog(final String couponCode,final int consumedPoints) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage("Are you sure you want to redeem this voucher?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(SharedPrefs.getPoints()>consumedPoints){
                            requestForRedeemVoucher(couponCode);
                        }else{
                            DialogUtils.showAlertDialog(GiftVoucherActivity.this, getString(R.string.app_name),
                                    getString(R.string.label_not_enough_points), GiftVoucherActivity.this);
                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
