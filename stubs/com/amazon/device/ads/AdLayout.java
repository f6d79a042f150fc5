package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Amazon Mobile Ads banner layout (an ad service, not rebuilt here). A plain View
 * that keeps the options of its last load request; it fetches nothing.
 */
public class AdLayout extends View {
    private AdTargetingOptions loadedOptions = null;

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean loadAd(AdTargetingOptions options) {
        loadedOptions = options;
        return true;
    }

    public AdTargetingOptions getLoadedOptions() {
        return loadedOptions;
    }
}
