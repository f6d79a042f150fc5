/*
 * Keeps the context, package name and referrer given at construction and passes them unchanged to
 * MarketLinks.openAppPage on every launch call, so repeated calls open the same page.
 */
package com.dorsanor.common;

import android.content.Context;

/**
 * Opens the rating page of an app in the market app.
 */
public class RatingLauncher {
    private Context context = null;
    private String packageName = null;
    private String referrer = null;

    public RatingLauncher(Context context, String packageName, String referrer) {
        this.context = context;
        this.packageName = packageName;
        this.referrer = referrer;
    }

    public void launch() {
        MarketLinks.openAppPage(context, packageName, referrer);
    }
}
