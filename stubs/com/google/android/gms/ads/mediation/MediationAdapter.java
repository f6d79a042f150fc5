package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads mediation adapter type (an ad service, not rebuilt here).
 */
public interface MediationAdapter {
}
