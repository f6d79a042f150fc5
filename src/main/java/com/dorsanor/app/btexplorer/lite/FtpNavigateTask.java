/*
 * Sends a root, up or into-folder command to the client, then derives the new path text from the
 * old one and lists the folder. The path exists only as text in the screen's static field, so it
 * is built here rather than read from the device.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Handler;
import android.widget.TextView;

import com.dorsanor.ftp.client.FtpClient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Changes the remote folder and lists it. Commands: 1 the root, 2 up one folder, 3 into the folder
 * named directoryName.
 */
class FtpNavigateTask extends FtpTask {
    private final int command;
    private final String directoryName;

    FtpNavigateTask(RemoteFileBrowseTab_FTP activity, int command, String directoryName, Handler handler,
                    FtpClient client, FTPTabActivity tabActivity, ArrayList fileEntries,
                    RemoteFileListAdapter adapter, TextView currentFolderText, TextView itemCountText) {
        super(activity, handler, client, fileEntries, adapter, currentFolderText, itemCountText);
        this.command = command;
        this.directoryName = directoryName;
    }

    @Override
    public void run() {
        String path = RemoteFileBrowseTab_FTP.getCurrentPath();
        try {
            // Any other command value changes neither the client nor the path, so the current
            // folder is just listed again.
            switch (command) {
                case 1:
                    client.root();
                    path = "/";
                    break;
                case 2:
                    client.up();
                    // Drops the last segment: "/a/b" becomes "/a", and "/a" becomes the empty
                    // string, which the next line turns into "/". At "/" itself, lastIndexOf is 0,
                    // so the result is also "/".
                    path = path.substring(0, path.lastIndexOf('/'));
                    path = path.length() == 0 ? "/" : path;
                    break;
                case 3:
                    client.changeFolder(directoryName);
                    // Avoids a double slash at the root: "/" plus "docs" gives "/docs", while "/a"
                    // plus "docs" gives "/a/docs".
                    path = (path.equals("/") ? "/" : path + "/") + directoryName;
                    break;
            }
            log("Opened folder " + path);
            showFolder(path);
        } catch (IOException e) {
            // showFolder lists before it stores the path, so on any failure the stored path and
            // the screen keep the old folder. For command 3 the message names the folder that was
            // asked for.
            fail("Open folder " + (command == 3 ? directoryName : path), e);
        }
    }
}
