/*
 * Home screen that, on creation, asks the server for the user's point balance, feature flags and
 * ad unit ids, caches them in SharedPrefs, shows the balance, and then places a banner ad at the
 * bottom. Each tile's click handler reads the cached flags ("is_jackpot_earn", "is_daily_earn",
 * "is_spin_available") to choose between opening a screen and showing an alert, so the values
 * stored by requestForPoints gate later taps. The daily check-in sends its own request and, on
 * success, updates the cached points and sets its flag locally. Dialogs raised through DialogUtils
 * call back into dialogUpdate and appStop, and both of these finish the activity.
 */
package com.rentetec.paytapcash.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityHomeBinding;
import com.rentetec.paytapcash.interfaces.AppStop;
import com.rentetec.paytapcash.interfaces.DialogUpdate;
import com.rentetec.paytapcash.models.GetPointsModel;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.CustomProgressDialog;
import com.rentetec.paytapcash.utils.DialogUtils;
import com.rentetec.paytapcash.utils.MakeToast;
import com.rentetec.paytapcash.utils.SharedPrefs;
import com.rentetec.paytapcash.wsutils.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements View.OnClickListener, DialogUpdate, AppStop {

    private ActivityHomeBinding binding;
    /**
     * Last response from the points request; it is assigned only inside that callback, so it stays
     * null until a response arrives or if the response body is empty.
     */
    private GetPointsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // The request is asynchronous and the listeners are attached straight after it, so a tap
        // that comes before the response reads whatever flag values were stored earlier.
        requestForPoints();
        allClickListner();
    }

    /**
     * Adds a Google Mobile Ads banner using the unit id cached under "banner1". It is called only
     * after requestForPoints has stored that id. If the load fails, the banner is hidden and a
     * Facebook banner is added to the same container.
     */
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
                // Fall back to the Facebook banner when AdMob fails
                insertBanner();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both banner methods pin their view to the bottom of rlContainer with the same rule, so a
        // fallback banner takes the spot of the failed one, which is already set to GONE.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    /**
     * Builds a Facebook banner from the id cached under "facebook_banner1" and requests the ad
     * only after the view is in the layout.
     */
    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner1"),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
        adView.loadAd();
    }

    /**
     * Attaches a separate anonymous listener to each tile; the activity's own onClick is not
     * involved in these.
     */
    private void allClickListner() {
        binding.ivJackpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the value 0 opens the jackpot screen; any other value shows the
                // already-claimed alert.
                if (SharedPrefs.getInteger("is_jackpot_earn") == 0) {
                    startActivity(new Intent(HomeActivity.this, JackpotActivity.class));
                } else {
                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_you_have_already_jackpot), HomeActivity.this);
                }

            }
        });
        binding.llGiftVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(HomeActivity.this, GiftVoucherActivity.class);
            }
        });
        binding.llMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(HomeActivity.this, MoreAppsActivity.class);
            }
        });
        binding.llDailyCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the value 0 triggers a server request. After a successful check-in the flag
                // is stored as 1, so a second tap shows the alert without any network call.
                if (SharedPrefs.getInteger("is_daily_earn") == 0) {
                    requestForDailyEarn();
                } else {
                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_you_have_already_checkIn), HomeActivity.this);
                }

            }
        });

        binding.llVerifyEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(HomeActivity.this, VerifyAndEarnActivity.class);
            }
        });

        binding.llInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(HomeActivity.this, InviteFriendActivity.class);
            }
        });
        binding.llTodayOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(HomeActivity.this, TodayOfferActivity.class);
            }
        });

        binding.llRateDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStoreApplication();
            }
        });

        binding.llQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, GkQuizActivity.class));
            }
        });
        binding.llSpinWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly 1 opens the spinner; 0 or any other value shows the spin-limit
                // message.
                if (SharedPrefs.getInteger("is_spin_available") == 1) {
                    startActivity(new Intent(HomeActivity.this, SpinnerActivity.class));
                } else {
                    DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_spin_limits), HomeActivity.this);
                }
            }
        });

        binding.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(HomeActivity.this, SettingsActivity.class);
            }
        });

        binding.ivwWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInWhatsApp(SharedPrefs.getString("UserCode"));
            }
        });
    }

    /**
     * Sends the plain text built by invitationText to the one package set on the intent. If that
     * package is not installed, startActivity throws ActivityNotFoundException, and the catch
     * turns it into a toast.
     */
    private void shareInWhatsApp(String userCode) {
        //open whatsapp on click of whatsApp icon and share the user code
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, invitationText(userCode));
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            new MakeToast("Whatsapp have not been installed.");
        }
    }

    /**
     * Redraws the balance from the cached value, not from the server, so it picks up any change to
     * stored points made while another activity was in front.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        binding.tvPoint.setText("" + SharedPrefs.getPoints());
    }

    /**
     * Posts a daily_earn request with the stored user id and UserModel.DAILY_POINTS, keeping the
     * progress dialog up until either callback runs. A status of 1 counts as success; any other
     * status is shown as already checked in.
     */
    private void requestForDailyEarn() {
        if (PayTapCash.isNetConnectionAvailable()) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            Call<UserModel> userModelCall = apiInterface.dailyEarn("earning", "daily_earn", SharedPrefs.getInteger("UserId"), UserModel.DAILY_POINTS);
            userModelCall.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    progressDialog.cancel();
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        if (userModel.status == 1) {
                            // An empty totalEarnPoints leaves the stored points unchanged, but the
                            // label below is still redrawn from the cache.
                            if (!TextUtils.isEmpty(userModel.totalEarnPoints)) {
                                SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                            }
                            binding.tvPoint.setText(SharedPrefs.getPoints() + "");
                            // This local flag stays at 1 until the next requestForPoints
                            // overwrites it with the server's value.
                            SharedPrefs.putInteger("is_daily_earn", 1);
                            DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), userModel.message, HomeActivity.this);
                        } else {
                            DialogUtils.showAlertDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_you_have_already_checkIn), HomeActivity.this);
                        }

                    } else {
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
     * Has three outcomes. A nonzero isAppStop shows the app-stop dialog with the server's message.
     * A version mismatch shows the update dialog. Otherwise every value is cached and the banner
     * is loaded. In the first two cases nothing is cached and no banner is added.
     */
    private void requestForPoints() {
        //Check internet connection if available than call web-service

        if (PayTapCash.isNetConnectionAvailable()) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");
            ApiInterface apiInterface = PayTapCash.getClient().create(ApiInterface.class);
            Call<GetPointsModel> userModelCall = apiInterface.getPoints("daily_earning_check", SharedPrefs.getInteger("UserId"));
            userModelCall.enqueue(new Callback<GetPointsModel>() {
                @Override
                public void onResponse(@NonNull Call<GetPointsModel> call, @NonNull Response<GetPointsModel> response) {
                    progressDialog.cancel();
                    model = response.body();
                    if (model != null) {
                        if (model.isAppStop == 0) {
                            //Match this app's version against the version reported by the server
                            if ("1.4".equalsIgnoreCase(model.currentAppVersion)) {
                                if (!TextUtils.isEmpty(model.totalEarnPoints)) {
                                    SharedPrefs.setPoints(Integer.parseInt(model.totalEarnPoints));
                                }
                                // These flags and ad ids are cached so other screens can read them
                                // without their own request. The interstitial keys are spelled
                                // "interstitial" while the model fields are spelled "interstital".
                                SharedPrefs.putInteger("is_daily_earn", model.isDailyEarn);
                                SharedPrefs.putInteger("is_spin_available", model.isSpinAvailable);
                                SharedPrefs.putInteger("is_jackpot_earn", model.isJackpotEarn);
                                SharedPrefs.putInteger("is_today_offer_earn", model.isTodayOfferEarn);
                                // The click count is stored as a string, not an integer, so
                                // readers must use the string getter for this key.
                                SharedPrefs.putString("user_jackpot_click_count", model.userJackpotClickCount + "");
                                SharedPrefs.putInteger("isAppStop", model.isAppStop);
                                SharedPrefs.putString("banner1", model.banner1);
                                SharedPrefs.putString("banner2", model.banner2);
                                SharedPrefs.putString("interstitial1", model.interstital1);
                                SharedPrefs.putString("interstitial2", model.interstital2);
                                SharedPrefs.putString("interstitial3", model.interstital3);
                                SharedPrefs.putString("rewarded1", model.rewarded1);
                                SharedPrefs.putString("rewarded2", model.rewarded2);
                                SharedPrefs.putString("facebook_banner1", model.facebook_banner1);
                                SharedPrefs.putString("facebook_banner2", model.facebook_banner2);
                                SharedPrefs.putString("facebook_interstitial1", model.facebook_interstitial1);
                                SharedPrefs.putString("facebook_interstitial2", model.facebook_interstitial2);
                                SharedPrefs.putString("facebook_interstitial3", model.facebook_interstitial3);
                                SharedPrefs.putString("facebook_native1", model.facebook_native1);
                                SharedPrefs.putString("facebook_native2", model.facebook_native2);
                                SharedPrefs.putString("appId", model.appId+"");
                                binding.tvPoint.setText(SharedPrefs.getPoints() + "");
                                // The banner loads only on this branch, because it needs the ad
                                // unit ids stored just above.
                                loadBanner();
                            } else {
                                DialogUtils.showUpdateDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_download_app), HomeActivity.this);
                            }
                        } else {
                            DialogUtils.showAppStopDialog(HomeActivity.this, getString(R.string.app_name), model.appMessage, HomeActivity.this);
                        }

                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetPointsModel> call, @NonNull Throwable t) {
                    progressDialog.cancel();
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Called from the update dialog. It closes this screen and then opens the store listing
     * through the BaseActivity helper.
     */
    @Override
    public void dialogUpdate(View view) {
        finish();
        openPlayStoreApplication();
    }

    /**
     * Called from the app-stop dialog. Finishing here leaves the home screen so the app cannot be
     * used.
     */
    @Override
    public void appStop(View view) {
        finish();
    }
}
