/*
 * Downloads each entry of a copy of the selection into the local folder under the same name and
 * counts the successes. It toasts the count, then clears the selection and redraws the list on the
 * UI thread.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Handler;

import com.dorsanor.ftp.client.FtpClient;
import com.dorsanor.ftp.client.FtpFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies each selected remote file into the local folder, then clears the selection.
 */
class FtpPullTask extends FtpTask {
    private final ArrayList selectedItems;
    private final ArrayList toPull;
    private final RemoteFileListAdapter adapter;

    FtpPullTask(FtpClient client, ArrayList selectedItems, RemoteFileBrowseTab_FTP activity, Handler handler,
                RemoteFileListAdapter adapter) {
        super(activity, handler, client);
        this.selectedItems = selectedItems;
        // Copied at construction, so changes to the shared selection while the pull runs do not
        // alter which files are fetched.
        this.toPull = new ArrayList(selectedItems);
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Read once, so every file of one pull goes to the same folder.
        File folder = LocalFileBrowseTab_FTP.getCurrentDirectory();
        int pulled = 0;
        for (Object item : toPull) {
            String name = ((FtpFileInfo) item).getName();
            try {
                client.get(name, new File(folder, name));
                log("Pulled " + name + " to " + folder.getAbsolutePath());
                // Counts only the gets that returned without throwing: three selected with one
                // failure toasts 2.
                pulled++;
            } catch (IOException e) {
                fail("Pull " + name, e);
            }
        }
        activity.showToast(activity, activity.getString(R.string.str_files_pulled, pulled));
        handler.post(new Runnable() {
            @Override
            public void run() {
                selectedItems.clear();
                // Redraws the rows so the highlight of the cleared selection disappears; the
                // entries are not reloaded.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
