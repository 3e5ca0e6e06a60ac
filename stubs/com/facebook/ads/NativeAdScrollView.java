// Stand-in for the Facebook Audience Network SDK class NativeAdScrollView, for this project's
// builds and tests (no ad network here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing.
 */
public class NativeAdScrollView extends View {

    /**
     * manager and type are ignored.
     */
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }

    /** Draws nothing, so it takes no room in the screen's layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
