package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view (an ad service, not rebuilt here). A plain View
 * that keeps its size, ad unit and last request; it fetches nothing.
 */
public final class AdView extends View {
    private AdSize adSize = null;
    private String adUnitId = null;
    private AdRequest request = null;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size can be replaced here, whereas Google's AdView throws IllegalStateException once a
     * size is already set.
     */
    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public AdRequest getRequest() {
        return request;
    }
}
