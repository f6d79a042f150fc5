/*
 * Lists the client's current folder again and shows it under the stored path text, without sending
 * any folder change.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Handler;
import android.widget.TextView;

import com.dorsanor.ftp.client.FtpClient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the current remote folder again.
 */
class FtpRefreshTask extends FtpTask {

    FtpRefreshTask(RemoteFileBrowseTab_FTP activity, Handler handler, FtpClient client, FTPTabActivity tabActivity,
                   ArrayList fileEntries, RemoteFileListAdapter adapter, TextView currentFolderText,
                   TextView itemCountText) {
        super(activity, handler, client, fileEntries, adapter, currentFolderText, itemCountText);
    }

    @Override
    public void run() {
        try {
            // The stored path is passed back unchanged, so a failed listing leaves both the list
            // and the path text as they were.
            showFolder(RemoteFileBrowseTab_FTP.getCurrentPath());
        } catch (IOException e) {
            fail("List " + RemoteFileBrowseTab_FTP.getCurrentPath(), e);
        }
    }
}
