/*
 * Runs the startup prompt sequence and fills banner ads in fragments. showStartupPrompts asks the
 * tracker for rating eligibility, shows the feedback dialog if it has not been shown, starts the
 * ad loader and ends the analytics session, in that order. showTrialBanner picks a Google banner
 * unit from the host activity's local class name, and loadTrialBanner only initialises Amazon ads
 * for the activity.
 */
package com.dorsanor.facade;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsanor.analytics.FeedbackPrompt;
import com.dorsanor.app.btexplorer.lite.R;
import com.dorsanor.common.AdLoader;
import com.dorsanor.common.AnalyticsSink;
import com.dorsanor.trialmanagement.AmazonAdsHelper;
import com.dorsanor.trialmanagement.GoogleAdsHelper;

public class AdBannerHelper {
    public void showFeedbackIfNeeded(Context context) {
        FeedbackPrompt feedback = new FeedbackPrompt(context);

        if (!feedback.wasShown()) {
            feedback.createDialog().show();
        }
    }

    public void showStartupPrompts(Context context) {
        AnalyticsSink tracker = new AnalyticsTracker(context);
        // The boolean result is not used here; the call is made for the reporting it does when the
        // context is an Activity.
        tracker.shouldPromptRating();

        showFeedbackIfNeeded(context);

        AdLoader loader = new AdLoader(context);
        loader.load();

        tracker.endSession();
    }

    public void loadTrialBanner(Fragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        new AmazonAdsHelper(activity).initAds();
    }

    public void showTrialBanner(Fragment fragment, LinearLayout layout) {
        FragmentActivity activity = fragment.getActivity();

        String adUnitId = getBannerAdUnitId(fragment);

        GoogleAdsHelper helper = new GoogleAdsHelper(activity);
        helper.loadAd(adUnitId, layout);
    }

    /**
     * Compares Activity.getLocalClassName, which drops the app's package prefix but keeps the full
     * name of classes outside it, hence the one fully qualified entry. Both main-screen names
     * share one unit, and an unmatched name yields "none".
     */
    private String getBannerAdUnitId(Fragment fragment) {
        String adUnitId = "none";

        // The fragment must be attached, otherwise getActivity() returns null and this throws.
        String activityName = fragment.getActivity().getLocalClassName();

        if (activityName.equals("BtFileExplorerMainFree")) {
            adUnitId = fragment.getString(R.string.ad_unit_id_banner_bt_transfer_main);
        } else if (activityName.equals("BtFileExplorerMain")) {
            adUnitId = fragment.getString(R.string.ad_unit_id_banner_bt_transfer_main);
        } else if (activityName.equals("LocalBrowserBaseActivity")) {
            adUnitId = fragment.getString(R.string.ad_unit_id_banner_local_file_browser_activity);
        } else if (activityName.equals("com.dorsanor.logging.ViewLogActivity")) {
            adUnitId = fragment.getString(R.string.ad_unit_id_view_log);
        } else if (activityName.equals("TabHolderActivity")) {
            adUnitId = fragment.getString(R.string.ad_unit_id_banner_tab_holder_activity);
        } else if (activityName.equals("AppsReceivedViaFTPActivity")) {
            adUnitId = fragment.getString(R.string.ad_unit_id_banner_apps_received_via_ftp_activity);
        }

        return adUnitId;
    }
}
