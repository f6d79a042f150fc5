package com.dorsanor.trialmanagement;

import android.app.Activity;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.ae;
import com.amazon.device.ads.v;
import com.dorsanor.app.btexplorer.lite.R;

public class AmazonAdsHelper {

	private Activity activity = null;

	public AmazonAdsHelper(Activity activity) {
		this.activity = activity;
	}

	public void initAds() {
		String adTestMode = activity.getString(R.string.AD_TEST_MODE);
		// The test flags are set only when the AD_TEST_MODE string equals "true" in any letter
		// case.
		if(adTestMode.equalsIgnoreCase("true")){
			v.b(true);
			v.a(true);
		}
		v.a("YOUR_AMAZON_APP_KEY");
		// The activity's layout must already hold R.id.adview, so this runs after the content view
		// is set.
		AdLayout mAdView = (AdLayout) activity.findViewById(R.id.adview);
		ae adOptions = new ae();
		mAdView.a(adOptions);
	}

}
