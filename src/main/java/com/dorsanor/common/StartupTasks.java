/*
 * Runs the startup prompts for the activity given at construction by handing it to a fresh
 * AdBannerHelper on each run call.
 */
package com.dorsanor.common;

import android.app.Activity;

import com.dorsanor.facade.AdBannerHelper;

/**
 * What a screen runs once its content view is set: the startup prompts and the trial banner.
 */
public class StartupTasks {
    private Activity activity = null;

    public StartupTasks(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        new AdBannerHelper().showStartupPrompts(activity);
    }
}
