/*
 * Sends the screen's class name to AnalyticsTracker.
 */
package com.dorsanor.common;

import android.app.Activity;

import com.dorsanor.facade.AnalyticsTracker;

/**
 * Records a screen as it is created.
 */
public class ActivityTracker {
    private Activity activity = null;

    public ActivityTracker(Activity activity) {
        this.activity = activity;
    }

    public void beforeCreate() {
        // getLocalClassName gives the activity's class name relative to the app's package name.
        new AnalyticsTracker(activity).trackScreen(activity.getLocalClassName());
    }
}
