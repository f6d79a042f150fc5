package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationAdapter;

/**
 * Stand-in for the Google Mobile Ads AdMob mediation adapter (an ad service, not rebuilt here).
 */
public final class AdMobAdapter implements MediationAdapter {
}
