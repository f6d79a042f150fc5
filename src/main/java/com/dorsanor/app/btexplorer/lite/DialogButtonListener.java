/*
 * Queues its task on TaskExecutor when the positive button is pressed.
 */
package com.dorsanor.app.btexplorer.lite;

import android.content.DialogInterface;

/**
 * Listener of a confirmation dialog's buttons: the positive one queues the task, when there is
 * one; the negative one only closes the dialog.
 */
class DialogButtonListener implements DialogInterface.OnClickListener {
    private final Runnable task;

    DialogButtonListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The task runs later on the executor's background thread, not here. With a null task, Yes
        // behaves like No.
        if (which == DialogInterface.BUTTON_POSITIVE && task != null) {
            TaskExecutor.getInstance().execute(task);
        }
    }
}
