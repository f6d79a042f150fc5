/*
 * Opens the rating page or the share dialog for the app's package, first recording the calling
 * screen's class name with AnalyticsTracker.
 */
package com.dorsanor.facade;

import android.app.Activity;
import android.content.Context;

import com.dorsanor.common.RatingLauncher;
import com.dorsanor.common.ShareDialog;

public class SocialActions {
    private Context context = null;

    public SocialActions(Context ctx) {
        context = ctx;
    }

    public void openRatingPage() {
        // The source is the Activity's local class name, or an empty string when the context is
        // not an Activity.
        String source = (context instanceof Activity ? ((Activity) context).getLocalClassName() : "");
        new AnalyticsTracker(context).trackFeature(source);

        RatingLauncher launcher = new RatingLauncher(context, "com.dorsanor.app.btexplorer.lite",
                "utm_source%3Dbt_transfer_lite_rating");
        launcher.launch();
    }

    public void openSharePage() {
        String source = (context instanceof Activity ? ((Activity) context).getLocalClassName() : "");
        new AnalyticsTracker(context).trackSource(source);

        ShareDialog dialog = new ShareDialog(context);

        dialog.create("YOUR_APP_ID", "BluetoothTransfer",
                "YOUR_API_KEY", "BluetoothFTP",
                "com.dorsanor.app.btexplorer.lite",
                "utm_source%3Dbt_transfer_app-social").show();
    }
}
