/*
 * Disconnects the client and clears the connected flag whatever the outcome. It then closes the
 * browse tab and its tab host on the UI thread.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Handler;

import com.dorsanor.ftp.client.FtpClient;

import java.io.IOException;

/**
 * Ends the OBEX session and the link, then closes the FTP screens.
 */
class FtpDisconnectTask extends FtpTask {
    private final FTPTabActivity tabActivity;

    FtpDisconnectTask(RemoteFileBrowseTab_FTP activity, Handler handler, FtpClient client, FTPTabActivity tabActivity) {
        super(activity, handler, client);
        this.tabActivity = tabActivity;
    }

    @Override
    public void run() {
        try {
            client.disconnect();
            log("Disconnected");
        } catch (IOException e) {
            // A failed disconnect is only logged, with no toast, and the screens still close.
            log(activity.getString(R.string.str_failed, "Disconnect", e.getMessage()));
        }
        // Cleared even when disconnect threw.
        FTPTabActivity.connected = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                tabActivity.finish();
            }
        });
    }
}
