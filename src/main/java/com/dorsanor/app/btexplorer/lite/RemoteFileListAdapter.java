/*
 * List adapter that reads the activity's fileEntries and selectedItems directly instead of keeping
 * its own copy. Those lists should therefore change only on the UI thread, each change followed by
 * notifyDataSetChanged.
 */
package com.dorsanor.app.btexplorer.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanor.ftp.client.FtpFileInfo;

/**
 * Rows of the remote folder, in the order of fileEntries: icon and name, selected rows on the
 * selection colour.
 */
class RemoteFileListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final RemoteFileBrowseTab_FTP activity;

    RemoteFileListAdapter(Context context, RemoteFileBrowseTab_FTP activity) {
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
        // Loads the folder and file bitmaps that getIcon hands out.
        FileIconUtil.init(context);
    }

    @Override
    public int getCount() {
        return activity.fileEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.fileEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Every field is set below, so nothing stale from
        // the row's previous entry remains.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.remote_file_list_item, parent, false);
        FtpFileInfo entry = (FtpFileInfo) getItem(position);
        ((TextView) row.findViewById(R.id.remote_file_name)).setText(entry.getName());
        ((ImageView) row.findViewById(R.id.remote_file_icon))
                .setImageBitmap(FileIconUtil.getIcon(entry.getName(), entry.isDirectory()));
        // contains relies on FtpFileInfo's equals. Resource 0 clears the background, which matters
        // when a recycled row was highlighted before.
        row.setBackgroundResource(activity.selectedItems.contains(entry) ? R.color.selected_row : 0);
        return row;
    }
}
