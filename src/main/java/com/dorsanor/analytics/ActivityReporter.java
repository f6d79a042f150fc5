/*
 * Adds one to a stored launch counter each time report is called.
 */
package com.dorsanor.analytics;

import android.content.Context;

import com.dorsanor.facade.AppPreferences;

/**
 * Counts the app's launches in AppPreferences.
 */
public class ActivityReporter {
    static final String LAUNCH_COUNT = "launch_count";

    private Context context = null;

    public ActivityReporter(Context context) {
        this.context = context;
    }

    public void report() {
        AppPreferences prefs = AppPreferences.getInstance(context);
        // Reads and then writes with no lock; the first call reads the default 0 and stores 1.
        prefs.setInt(LAUNCH_COUNT, prefs.getInt(LAUNCH_COUNT, 0) + 1);
    }
}
