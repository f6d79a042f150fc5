/*
 * Dialog listener whose Create button always opens the full-version restriction dialog.
 */
package com.dorsanor.app.btexplorer.lite;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Buttons of the create folder dialog. Creating folders is in the full version only, so Create
 * shows the restriction; Cancel just closes.
 */
class CreateFolderListener implements DialogInterface.OnClickListener {
    private final Context context;

    CreateFolderListener(RemoteFileBrowseTab_FTP activity, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, negative or neutral, falls through, and the dialog just closes; no
        // folder name is read or sent.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new RestrictedActionDialog(context).create().show();
        }
    }
}
