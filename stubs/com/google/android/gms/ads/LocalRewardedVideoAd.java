// Stand-in for the Google Mobile Ads SDK's rewarded video ad, for this project's builds and tests
// (no ad network / no Google account here). The real SDK has no class of this name.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * An empty ad unit id fails to load (code 3), any other loads. show() of a loaded video plays it
 * through: opened, started, completed, rewarded and closed, each posted to the main looper in
 * that order. Each callback goes to the listener set when it runs, if any.
 */
final class LocalRewardedVideoAd implements RewardedVideoAd {

    private static final int LOADED = 0;
    private static final int FAILED = 1;
    private static final int OPENED = 2;
    private static final int STARTED = 3;
    private static final int COMPLETED = 4;
    private static final int REWARDED = 5;
    private static final int CLOSED = 6;

    private static final RewardItem REWARD = new RewardItem() {
    };

    private RewardedVideoAdListener listener;
    private boolean loaded;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        post(NoAdNetwork.hasAd(adUnitId) ? LOADED : FAILED);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Always plays through to onRewarded. In the SDK, a user who closes the video early gets
     * onRewardedVideoAdClosed without onRewarded.
     */
    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        post(OPENED);
        post(STARTED);
        post(COMPLETED);
        post(REWARDED);
        post(CLOSED);
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    private void post(final int event) {
        NoAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (event == LOADED) {
                    loaded = true;
                }
                RewardedVideoAdListener current = listener;
                if (current == null) {
                    return;
                }
                switch (event) {
                    case LOADED:
                        current.onRewardedVideoAdLoaded();
                        break;
                    case FAILED:
                        current.onRewardedVideoAdFailedToLoad(NoAdNetwork.ERROR_CODE_NO_FILL);
                        break;
                    case OPENED:
                        current.onRewardedVideoAdOpened();
                        break;
                    case STARTED:
                        current.onRewardedVideoStarted();
                        break;
                    case COMPLETED:
                        current.onRewardedVideoCompleted();
                        break;
                    case REWARDED:
                        current.onRewarded(REWARD);
                        break;
                    default:
                        current.onRewardedVideoAdClosed();
                        break;
                }
            }
        });
    }
}
