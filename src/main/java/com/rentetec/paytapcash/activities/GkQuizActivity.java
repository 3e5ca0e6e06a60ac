/*
 * Runs a multiple-choice quiz whose questions come from a JSON asset, and interleaves
 * interstitial, native and banner ads with the play. The correct-answer score is kept in shared
 * preferences under "gkPoint". onCreate parses the asset into arrayList, wires the listeners,
 * shows a first random question and starts loading ads. Tapping an option stores its text in
 * optionName. The Next button checks that text against the item's answer and updates count or
 * wrongCount, shows feedback for three seconds, then calls setData, which draws a new question and
 * saves count. When count reaches exactly 20 the server is asked to credit a reward, and the
 * reward dialog calls back into onClick to reset progress.
 */
package com.rentetec.paytapcash.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.rentetec.paytapcash.PayTapCash;
import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityGkQuizBinding;
import com.rentetec.paytapcash.models.GkModel;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.utils.DialogUtils;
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
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the activity itself can be handed to
 * DialogUtils.showRewardPointDialog as the handler that resets the score.
 */
public class GkQuizActivity extends BaseActivity implements View.OnClickListener {
    private ActivityGkQuizBinding binding;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    /**
     * Second Google/Facebook interstitial pair: showAdvertize2 and showFacebookAdvertize2 show
     * these as soon as they finish loading.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private InterstitialAd interstitialAd2;
    /**
     * First Google/Facebook interstitial pair: showAdvertize and showFacebookAdvertize only
     * preload these, and loadAdvertise shows them later at answer time.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * itemNumber indexes the current question in arrayList. count is the correct-answer score,
     * seeded from preferences. wrongCount lives only as long as this activity instance.
     */
    private int itemNumber, count = 0, wrongCount;
    private ArrayList<GkModel.DataItem> arrayList;
    /**
     * Text of the tapped option. Null means no choice has been made for the current question, and
     * setData resets it to null.
     */
    private String optionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gk_quiz);
        // Restores the saved score so progress survives leaving and reopening the quiz.
        count = SharedPrefs.getInteger("gkPoint");
        arrayList = new ArrayList<>();
        GkModel gkModel = new Gson().fromJson(loadJSONFromAsset(), GkModel.class);
        arrayList.addAll(gkModel.data);
        allClickListner();
        // arrayList must be non-empty by now, because randomItem passes its size to
        // Random.nextInt, which throws for a bound of zero.
        setData();
        showFacebookAdvertize2();
        loadNativeAd();
        // The dialog stays up until showAdvertize's listener hides it, on either a load or a load
        // failure.
        showProgressDialog();
        showAdvertize();
    }

    /**
     * Loads a Google interstitial and shows it the moment it loads. If loading fails it falls back
     * to the second Facebook interstitial.
     */
    private void showAdvertize2() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(GkQuizActivity.this);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded())
                    mInterstitialAd2.show();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize2();
            }
        });
        // The unit id depends on generateAdsRandomNumber: 3 selects "interstitial3", 2 selects
        // "interstitial2", and any other value, such as 1, selects "interstitial1".
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            int randomNumber = generateAdsRandomNumber();
            if (randomNumber == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (randomNumber == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Loads the Facebook interstitial stored under "facebook_interstitial2" and shows it from its
     * onAdLoaded callback.
     */
    private void showFacebookAdvertize2() {
        interstitialAd2 = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial2"));
        interstitialAd2.loadAd();
        interstitialAd2.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                if (interstitialAd2 != null)
                    interstitialAd2.show();
            }
        });
    }

    /**
     * Requests up to five Facebook native ads. On success it appends a scroll view of 300-high
     * native ad views to llContain. onAdError is empty, so nothing is added on failure.
     */
    public void loadNativeAd() {
        manager = new NativeAdsManager(this, SharedPrefs.getString("facebook_native2"), 5);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(GkQuizActivity.this, manager, NativeAdView.Type.HEIGHT_300);
                binding.llContain.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Shows whichever first-pair interstitial is available: the Google one if it has loaded,
     * otherwise the Facebook fallback if it has been created. Callers follow it with showAdvertize
     * to preload the next ad.
     */
    private void loadAdvertise() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else if (interstitialAd != null)
            interstitialAd.show();
    }

    /**
     * Preloads the first Google interstitial without showing it. On failure it starts preloading
     * the Facebook fallback instead, which loadAdvertise can then show.
     */
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(GkQuizActivity.this);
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
        // Uses the same random choice of unit id as showAdvertize2: 3, 2, or any other value map
        // to interstitial3, interstitial2 and interstitial1.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            int randomNumber = generateAdsRandomNumber();
            if (randomNumber == 3) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (randomNumber == 2) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial1"));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Only loads this ad; it is shown later by loadAdvertise.
     */
    private void showFacebookAdvertize() {
        interstitialAd = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));
        interstitialAd.loadAd();
    }

    /**
     * Adds a Google banner to llContain. If it fails to load it is hidden and a 50-high Facebook
     * banner is added in its place.
     */
    private void loadBanner() {
        AdRequest ad = new AdRequest.Builder().build();
        final AdView adView = new AdView(GkQuizActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner1"));
        adView.loadAd(ad);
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
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString("facebook_banner2"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        binding.llContain.addView(adView);
        adView.loadAd();
    }

    /**
     * Draws a random question, so repeats are possible, and clears any selection. It also restores
     * all four options' unselected background and refreshes the progress views from count. Because
     * it also saves count, a score change made in the Next handler reaches preferences when the
     * delayed call here runs.
     */
    private void setData() {
        optionName = null;
        itemNumber = randomItem(arrayList);
        binding.tvQuestion.setText(arrayList.get(itemNumber).question);
        binding.tvOption1.setText(arrayList.get(itemNumber).option1);
        binding.tvOption2.setText(arrayList.get(itemNumber).option2);
        binding.tvOption3.setText(arrayList.get(itemNumber).option3);
        binding.tvOption4.setText(arrayList.get(itemNumber).option4);
        binding.tvOption1.setBackgroundResource(R.drawable.blue_border_rectangle);
        binding.tvOption2.setBackgroundResource(R.drawable.blue_border_rectangle);
        binding.tvOption3.setBackgroundResource(R.drawable.blue_border_rectangle);
        binding.tvOption4.setBackgroundResource(R.drawable.blue_border_rectangle);
        // label_current_progress is treated as a format string, and count is passed to it as a
        // string argument.
        binding.tvProgress.setText(String.format(getString(R.string.label_current_progress), "" + count));
        binding.tvStartProgress.setText("" + count);
        binding.progress.setProgress(count);
        SharedPrefs.putInteger("gkPoint", count);
    }

    private void allClickListner() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chosen option nothing is graded and only a toast is shown.
                if (!TextUtils.isEmpty(optionName)) {
                    binding.tvAnswer.setVisibility(View.VISIBLE);
                    // Disabling Next for the three-second feedback window stops the same question
                    // from being graded twice. The delayed runnable re-enables the button and
                    // loads the next question.
                    binding.btnNext.setBackgroundResource(R.drawable.gray_rectangle);
                    binding.btnNext.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvAnswer.setVisibility(View.GONE);
                            binding.btnNext.setBackgroundResource(R.drawable.button_rectangle);
                            binding.btnNext.setEnabled(true);
                            setData();
                        }
                    }, 3000L);
                    // Compares the chosen option's text with the answer text, ignoring case. The
                    // answer therefore has to match one option's text exactly, apart from case.
                    if (optionName.equalsIgnoreCase(arrayList.get(itemNumber).answer)) {
                        binding.tvAnswer.setText(R.string.label_your_answer_correct);
                        // The score rises by one for each correct answer. The preloaded
                        // interstitial is shown, and a new one starts loading.
                        count++;
                        loadAdvertise();
                        showAdvertize();
                        // The equality test fires only on the step from 19 to 20; later answers
                        // such as 21 do not trigger it. A failed claim lowers count back to 19, so
                        // the next correct answer tries again.
                        if (count == 20) {
                            requestForWordsQuiz();
                        }
                    } else {
                        wrongCount++;
                        // Wrong answers show an ad only every second time: on the 2nd, 4th, 6th
                        // and so on.
                        if (wrongCount % 2 == 0) {
                            loadAdvertise();
                            showAdvertize();
                        }
                        binding.tvAnswer.setText(R.string.label_your_answer_wrong);
                        // Marks the option whose text matches the answer. If two options have the
                        // same text, the first match in order 1 to 4 is the one marked.
                        if (arrayList.get(itemNumber).answer.equalsIgnoreCase(binding.tvOption1.getText().toString())) {
                            binding.tvOption1.setBackgroundResource(R.drawable.gray_rectangle);
                        } else if (arrayList.get(itemNumber).answer.equalsIgnoreCase(binding.tvOption2.getText().toString())) {
                            binding.tvOption2.setBackgroundResource(R.drawable.gray_rectangle);
                        } else if (arrayList.get(itemNumber).answer.equalsIgnoreCase(binding.tvOption3.getText().toString())) {
                            binding.tvOption3.setBackgroundResource(R.drawable.gray_rectangle);
                        } else if (arrayList.get(itemNumber).answer.equalsIgnoreCase(binding.tvOption4.getText().toString())) {
                            binding.tvOption4.setBackgroundResource(R.drawable.gray_rectangle);
                        }
                    }
                } else
                    new MakeToast(getString(R.string.label_select_any_option));
            }
        });
        // Each of the four option listeners fills its own option and resets the other three. It
        // then records that option's text as optionName, so only the last tap counts.
        binding.tvOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvOption1.setBackgroundResource(R.drawable.button_rectangle);
                binding.tvOption2.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption3.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption4.setBackgroundResource(R.drawable.blue_border_rectangle);
                optionName = binding.tvOption1.getText().toString();
            }
        });
        binding.tvOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvOption2.setBackgroundResource(R.drawable.button_rectangle);
                binding.tvOption1.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption3.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption4.setBackgroundResource(R.drawable.blue_border_rectangle);
                optionName = binding.tvOption2.getText().toString();
            }
        });
        binding.tvOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvOption3.setBackgroundResource(R.drawable.button_rectangle);
                binding.tvOption1.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption2.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption4.setBackgroundResource(R.drawable.blue_border_rectangle);
                optionName = binding.tvOption3.getText().toString();
            }
        });
        binding.tvOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvOption4.setBackgroundResource(R.drawable.button_rectangle);
                binding.tvOption1.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption3.setBackgroundResource(R.drawable.blue_border_rectangle);
                binding.tvOption2.setBackgroundResource(R.drawable.blue_border_rectangle);
                optionName = binding.tvOption4.getText().toString();
            }
        });

    }

    /**
     * Claims the quiz reward for the stored "UserId". No network, a failed call, or an empty
     * response body each lower count by one and save it, undoing the 20th point so the claim can
     * be retried.
     */
    private void requestForWordsQuiz() {
        if (PayTapCash.isNetConnectionAvailable()) {
            ApiInterface wordQuiz = PayTapCash.getClient().create(ApiInterface.class);
            Call<UserModel> userModelCall = wordQuiz.gameQuiz("earning", "word_quiz", SharedPrefs.getInteger("UserId"));
            userModelCall.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel user = response.body();
                    if (user != null) {
                        // Stored points are replaced with totalEarnPoints only when status is 1.
                        // The congratulation dialog is shown for any non-null body.
                        if (user.status == 1)
                            SharedPrefs.setPoints(Integer.parseInt(user.totalEarnPoints));
                        // The activity is passed as the dialog's click listener, which routes the
                        // user's response to onClick below.
                        DialogUtils.showRewardPointDialog(GkQuizActivity.this, UserModel.GAME_POINTS, getString(R.string.congratulation_you_ve_won), GkQuizActivity.this);
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                        SharedPrefs.putInteger("gkPoint", --count);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    new MakeToast(getString(R.string.label_please_try_again_later));
                    SharedPrefs.putInteger("gkPoint", --count);
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
            SharedPrefs.putInteger("gkPoint", --count);
        }
    }

    /**
     * Reads the whole asset "kahani.json" into a buffer sized by available() and decodes it as
     * UTF-8. It returns null if opening or reading throws an IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("kahani.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns a uniform index in [0, size), using a new Random on each call; for example, 50
     * questions give 0 to 49. An empty list makes nextInt throw IllegalArgumentException.
     */
    private int randomItem(ArrayList<GkModel.DataItem> arrayList) {
        return new Random().nextInt(arrayList.size());
    }

    // Called from the reward dialog: resets the quiz progress
    @Override
    public void onClick(View view) {
        // Once the key is removed, count takes whatever getInteger returns for a missing key.
        // setData then shows a fresh question and saves that value.
        SharedPrefs.removeKey("gkPoint");
        count = SharedPrefs.getInteger("gkPoint");
        setData();
    }
}
