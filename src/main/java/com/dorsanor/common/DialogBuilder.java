/*
 * Builds, without showing, a support-library yes/no confirmation dialog from resource ids.
 */
package com.dorsanor.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorsanor.app.btexplorer.lite.R;

/**
 * Builds the yes/no dialogs of the support library screens.
 */
public class DialogBuilder {

    /**
     * Both buttons share the one listener, which tells them apart by its which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE); the caller must call show() on the result.
     */
    public AlertDialog createConfirmDialog(Activity activity, int titleRes, int iconRes, int messageRes,
                                           DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setIcon(iconRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.str_yes, listener)
                .setNegativeButton(R.string.str_no, listener)
                .create();
    }
}
