/*
 * Background task that connects the FTP client to the device's address, marks the session
 * connected, logs the result and lists the root folder through showFolder.
 */
package com.dorsanor.app.btexplorer.lite;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.widget.TextView;

import com.dorsanor.ftp.client.FtpClient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Connects to the device's File Transfer service and lists its root folder.
 */
class FtpConnectTask extends FtpTask {
    private final BluetoothDevice device;

    FtpConnectTask(RemoteFileBrowseTab_FTP activity, BluetoothDevice device, Handler handler, FtpClient client,
                   ArrayList fileEntries, RemoteFileListAdapter adapter, TextView currentFolderText,
                   TextView itemCountText) {
        super(activity, handler, client, fileEntries, adapter, currentFolderText, itemCountText);
        this.device = device;
    }

    @Override
    public void run() {
        String name = device.getName() + " (" + device.getAddress() + ")";
        try {
            client.connect(device.getAddress());
            // Set only after connect returns, so a failed connect leaves the flag as it was.
            FTPTabActivity.connected = true;
            log("Connected to " + name);
            // Lists "/" and stores it as the current path. If this listing throws, connected stays
            // true while fail reports the error.
            showFolder("/");
        } catch (IOException e) {
            // Failures of both the connect and the listing end up under one "Connect to" message.
            fail("Connect to " + name, e);
        }
    }
}
