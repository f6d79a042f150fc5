/*
 * Deletes each entry of a copy of the selection, one at a time. Afterwards, on the UI thread, it
 * clears the selection and asks the activity to refresh the list.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Handler;

import com.dorsanor.ftp.client.FtpClient;
import com.dorsanor.ftp.client.FtpFileInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Deletes each selected remote entry, then lists the folder again.
 */
class FtpDeleteTask extends FtpTask {
    private final ArrayList selectedItems;
    private final ArrayList toDelete;

    FtpDeleteTask(FtpClient client, ArrayList selectedItems, RemoteFileBrowseTab_FTP activity, Handler handler) {
        super(activity, handler, client);
        this.selectedItems = selectedItems;
        // The copy is taken on the constructing thread, so the loop is not disturbed if the shared
        // selection changes meanwhile.
        this.toDelete = new ArrayList(selectedItems);
    }

    @Override
    public void run() {
        // A failed delete is logged and shown in a toast, and the loop carries on with the next
        // entry.
        for (Object item : toDelete) {
            String name = ((FtpFileInfo) item).getName();
            try {
                client.delete(name);
                log("Deleted " + name);
            } catch (IOException e) {
                fail("Delete " + name, e);
            }
        }
        // The selection is cleared on the UI thread, the thread on which the adapter reads
        // selectedItems.
        handler.post(new Runnable() {
            @Override
            public void run() {
                selectedItems.clear();
                activity.refreshList();
            }
        });
    }
}
