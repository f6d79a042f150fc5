/*
 * Builds the one-time rating dialog. wasShown reads a stored flag, and createDialog sets that flag
 * before it returns the dialog. A caller that checks wasShown before calling createDialog
 * therefore creates the dialog at most once.
 */
package com.dorsanor.analytics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorsanor.app.btexplorer.lite.R;
import com.dorsanor.facade.AppPreferences;
import com.dorsanor.facade.SocialActions;

/**
 * The feedback dialog, shown once: creating it records it in AppPreferences.
 */
public class FeedbackPrompt {
    static final String FEEDBACK_SHOWN = "feedback_shown";

    private Context context = null;

    public FeedbackPrompt(Context context) {
        this.context = context;
    }

    public boolean wasShown() {
        return AppPreferences.getInstance(context).getBoolean(FEEDBACK_SHOWN, false);
    }

    public Dialog createDialog() {
        // The flag is set when the dialog is created, not when it is shown or a button is pressed.
        // A dialog that is created but never shown still counts as shown.
        AppPreferences.getInstance(context).setBoolean(FEEDBACK_SHOWN, true);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.feedback_message)
                .setPositiveButton(R.string.str_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rate opens the rating page. Not now has no listener and only dismisses
                        // the dialog. Neither button resets the flag.
                        new SocialActions(context).openRatingPage();
                    }
                })
                .setNegativeButton(R.string.str_not_now, null)
                .create();
    }
}
