/*
 * Builds an AdMob request and shows it in a new banner placed inside a container supplied by the
 * caller. loadAd chooses a test or plain request from the AD_TEST_MODE string resource. It then
 * calls createAdView, which creates the view, fixes its size to BANNER, sets the unit id and adds
 * it to the container. Only after that is the request loaded.
 */
package com.dorsanor.trialmanagement;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dorsanor.app.btexplorer.lite.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleAdsHelper {

	private Activity activity = null;
	
	public GoogleAdsHelper(Activity activity) {
		this.activity = activity;
	}
	
	public void loadAd(String adUnitId, LinearLayout adContainer) {
		AdRequest adRequest = null;
		String adTestMode = activity.getString(R.string.AD_TEST_MODE);				
		// In test mode the request also lists DEVICE_ID_EMULATOR and three device ids taken from
		// resources; otherwise a plain request is built.
		if(adTestMode.equalsIgnoreCase("true")){
			adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(activity.getString(R.string.device_id_emulator))
				.addTestDevice(activity.getString(R.string.device_id_nexus_one))
				.addTestDevice(activity.getString(R.string.device_id_nexus_5))
				.build();
		} else {
			adRequest = new AdRequest.Builder().build();
		}
		// Each call adds another AdView to the container, so calling loadAd twice leaves two
		// banners.
		AdView adView = createAdView(adUnitId, adContainer);
		adView.loadAd(adRequest);
	}
	
	private AdView createAdView(String adUnitId, LinearLayout adContainer) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		adContainer.addView(adView);		
		return adView;
	}
	
}
