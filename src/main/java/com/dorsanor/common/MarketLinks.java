/*
 * Opens an app's details page through a market: URI.
 */
package com.dorsanor.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the market app.
 */
public class MarketLinks {

    public static void openAppPage(Context context, String packageName, String referrer) {
        // The referrer is appended verbatim, so it must arrive already percent-encoded, as in
        // utm_source%3D...
        Uri uri = Uri.parse("market://details?id=" + packageName + "&referrer=" + referrer);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
