package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the old AdMob SDK's banner view (an ad service, not rebuilt here). It is a plain
 * View that layouts can hold; requestFreshAd() records that an ad was requested and fetches
 * nothing.
 */
public class AdView extends View {
    private int requests = 0;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void requestFreshAd() {
        requests++;
    }
}
