/*
 * One static method builds a Yes/No alert.
 */
package com.dorsanor.app.btexplorer.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the yes/no confirmation dialogs of the FTP screens.
 */
class DialogFactory {

    /**
     * Both buttons share one listener, which tells them apart by the which argument, as
     * DialogButtonListener does. The dialog is created here but not shown.
     */
    static AlertDialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.str_yes, listener)
                .setNegativeButton(R.string.str_no, listener)
                .create();
    }
}
