/*
 * Shows a help dialog whose title and text are picked by the calling activity's class name.
 */
package com.dorsanor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.dorsanor.facade.HelpStrings;

/**
 * Shows the help of the calling screen.
 */
public class HelpLauncher {
    private Context context = null;

    public HelpLauncher(Context context) {
        this.context = context;
    }

    public void show() {
        // The context must be an Activity; getLocalClassName gives its class name relative to the
        // app package, and HelpStrings maps that name to the two resource ids.
        String screen = ((Activity) context).getLocalClassName();
        HelpStrings help = new HelpStrings();
        new AlertDialog.Builder(context)
                .setTitle(help.getHelpTitleRes(screen))
                .setMessage(help.getHelpContentRes(screen))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
