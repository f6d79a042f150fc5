/*
 * Runnable that shows a long toast with a fixed message.
 */
package com.dorsanor.app.btexplorer.lite;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast when run on the UI thread.
 */
class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;

    ToastRunnable(Activity activity, Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, so this should be posted to the UI thread
        // rather than run on a worker.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
