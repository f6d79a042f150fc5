/*
 * Builder preset with the full-version-only message and its two buttons; the caller creates and
 * shows the dialog.
 */
package com.dorsanor.app.btexplorer.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorsanor.common.MarketLinks;

/**
 * The Lite restriction: says that the action is in the full version and offers its market page.
 */
class RestrictedActionDialog extends AlertDialog.Builder {

    RestrictedActionDialog(final Context context) {
        super(context);
        setTitle(R.string.app_name);
        setMessage(R.string.str_full_version_only);
        setPositiveButton(R.string.str_get_full_version, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the full app's market page. The referrer is given already percent-encoded,
                // with %3D and %26 standing for = and &.
                MarketLinks.openAppPage(context, "com.dorsanor.app.btexplorer",
                        "utm_source%3Dbt-explorer-lite%26utm_medium%3Drestricted-action");
            }
        });
        setNegativeButton(R.string.str_cancel, null);
    }
}
