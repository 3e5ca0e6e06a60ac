// Stand-in for the Google Mobile Ads SDK class AdView, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that draws nothing. loadAd posts the result to the main looper, where the listener
 * set at that time (if any) hears onAdLoaded, or onAdFailedToLoad(3) for an empty ad unit id.
 */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * An unset size or unit id doesn't throw here, unlike the SDK's IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        final boolean filled = NoAdNetwork.hasAd(adUnitId);
        NoAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                NoAdNetwork.report(adListener, filled);
            }
        });
    }

    /** Draws nothing, so it takes no room in the screen's layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
