/*
 * Shows a dialog with the app name and the installed version read from the package manager.
 */
package com.dorsanor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dorsanor.app.btexplorer.lite.R;

/**
 * Shows the app's name and version.
 */
public class AboutLauncher {
    private Context context = null;

    public AboutLauncher(Context context) {
        this.context = context;
    }

    public void show() {
        // Stays empty if the lookup throws, so the dialog still shows, with a blank version.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        // show() both creates and displays the dialog, so it needs the UI thread and an activity
        // context.
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(context.getString(R.string.str_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
