// Stand-in for the Facebook Audience Network SDK class AdView, for this project's builds and
// tests (no ad network here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that draws nothing and has no listener: loadAd only records whether the placement
 * id would have filled (an empty id does not).
 */
public class AdView extends View implements Ad {

    private final String placementId;
    private boolean loaded;

    /**
     * adSize is ignored, unlike the SDK's 50dp banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = NoAdNetwork.hasAd(placementId);
    }

    /** Draws nothing, so it takes no room in the screen's layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
