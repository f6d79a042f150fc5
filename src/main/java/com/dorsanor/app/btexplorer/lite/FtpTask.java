/*
 * Base of the FTP tasks. Subclasses call the client on the executor's thread, then use showFolder
 * to publish a listing, log to record an outcome in the log database, and fail to report errors.
 * Only the seven-argument constructor sets the list and view fields, so only tasks built with it
 * can use showFolder.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Handler;
import android.widget.TextView;

import com.dorsanor.ftp.client.FtpClient;
import com.dorsanor.ftp.client.FtpFileInfo;
import com.dorsanor.logging.LogDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One piece of remote work, run by TaskExecutor. It writes its outcome to the FTP log and hands
 * what the screen shows to the UI thread through the handler.
 */
abstract class FtpTask implements Runnable {
    final RemoteFileBrowseTab_FTP activity;
    final Handler handler;
    final FtpClient client;
    /**
     * Stays null when the three-argument constructor is used; showFolder's posted runnable would
     * then throw a NullPointerException on the UI thread.
     */
    private ArrayList fileEntries = null;
    private RemoteFileListAdapter adapter = null;
    private TextView currentFolderText = null;
    private TextView itemCountText = null;

    FtpTask(RemoteFileBrowseTab_FTP activity, Handler handler, FtpClient client) {
        this.activity = activity;
        this.handler = handler;
        this.client = client;
    }

    FtpTask(RemoteFileBrowseTab_FTP activity, Handler handler, FtpClient client, ArrayList fileEntries,
            RemoteFileListAdapter adapter, TextView currentFolderText, TextView itemCountText) {
        this(activity, handler, client);
        this.fileEntries = fileEntries;
        this.adapter = adapter;
        this.currentFolderText = currentFolderText;
        this.itemCountText = itemCountText;
    }

    /** Lists the remote folder the client is now in, path, and shows it. */
    void showFolder(final String path) throws IOException {
        // The listing runs here, on the calling thread, before anything is posted. If it throws,
        // neither the path nor the screen changes.
        final List<FtpFileInfo> entries = client.list();
        // The static path is set right away from the background thread, while the list it
        // describes is swapped in later on the UI thread.
        RemoteFileBrowseTab_FTP.setCurrentPath(path);
        // The adapter also reads fileEntries, so the list is changed only inside this UI-thread
        // runnable and is followed at once by notifyDataSetChanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                fileEntries.clear();
                fileEntries.addAll(entries);
                adapter.notifyDataSetChanged();
                currentFolderText.setText(path);
                itemCountText.setText(activity.getString(R.string.str_items_in_folder, entries.size()));
            }
        });
    }

    void log(String message) {
        // Opens a new database helper for each message and closes it in finally, even when
        // addEntry throws, so no handle stays open between tasks.
        LogDatabase log = new LogDatabase(activity);
        try {
            log.addEntry(message);
        } finally {
            log.close();
        }
    }

    /** Logs the failure of what and tells the user. */
    void fail(String what, IOException e) {
        // For example, a failed delete of a.txt formats str_failed with "Delete a.txt" and the
        // exception's message, which may be null.
        String message = activity.getString(R.string.str_failed, what, e.getMessage());
        log(message);
        activity.showToast(activity, message);
    }
}
