/*
 * Builds a dialog that shows the app's web store link. Its share button passes a plain-text send
 * intent carrying that link to the system chooser; cancel only dismisses the dialog.
 */
package com.dorsanor.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorsanor.app.btexplorer.lite.R;

/**
 * A dialog that shares the app's market link as text through the system's share chooser. The
 * social network app id and key are not used by this plain text share.
 */
public class ShareDialog {
    private Context context = null;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public Dialog create(String appId, String appName, String apiKey, String subject,
                         String packageName, String referrer) {
        // Final so the click listener below can use it; the intent is built once and reused on
        // every click.
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        // As in MarketLinks, the referrer is concatenated as given, so it must already be
        // percent-encoded; the same string is both the dialog message and the shared text.
        final String link = "https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + referrer;
        share.putExtra(Intent.EXTRA_TEXT, link);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.str_share)
                .setMessage(link)
                .setPositiveButton(R.string.str_share, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chooser title reuses the share string, and the chooser is started
                        // from the dialog's own context.
                        context.startActivity(Intent.createChooser(share, context.getString(R.string.str_share)));
                    }
                })
                .setNegativeButton(R.string.str_cancel, null)
                .create();
    }
}
