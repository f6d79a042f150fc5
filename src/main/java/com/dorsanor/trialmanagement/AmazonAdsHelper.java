/*
 * Registers with the Amazon ad SDK and loads an ad into the activity's adview layout. When the
 * AD_TEST_MODE string resource equals "true" in any letter case, SDK logging and testing are
 * switched on before the app key is set.
 */
package com.dorsanor.trialmanagement;

import android.app.Activity;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.dorsanor.app.btexplorer.lite.R;

public class AmazonAdsHelper {

	private Activity activity = null;

	public AmazonAdsHelper(Activity activity) {
		this.activity = activity;
	}

	public void initAds() {
		String adTestMode = activity.getString(R.string.AD_TEST_MODE);
		if(adTestMode.equalsIgnoreCase("true")){
			AdRegistration.enableLogging(true);
			AdRegistration.enableTesting(true);
		}
		AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
		// The activity's content view must already contain R.id.adview, so call initAds after
		// setContentView.
		AdLayout mAdView = (AdLayout) activity.findViewById(R.id.adview);
		AdTargetingOptions adOptions = new AdTargetingOptions();
		mAdView.loadAd(adOptions);
	}

}
