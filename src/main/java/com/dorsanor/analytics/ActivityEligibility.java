/*
 * Compares the launch count that ActivityReporter stores with a fixed threshold.
 */
package com.dorsanor.analytics;

import android.app.Activity;

import com.dorsanor.facade.AppPreferences;

/**
 * Says whether the app has been launched often enough to ask for a rating.
 */
public class ActivityEligibility {
    static final int LAUNCHES_BEFORE_RATING = 5;

    public boolean shouldPrompt(Activity activity) {
        // A missing count reads as 0; after five reports it is 5, and from then on this returns
        // true.
        return AppPreferences.getInstance(activity).getInt(ActivityReporter.LAUNCH_COUNT, 0) >= LAUNCHES_BEFORE_RATING;
    }
}
