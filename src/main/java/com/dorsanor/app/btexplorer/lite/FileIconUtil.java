/*
 * Caches two decoded bitmaps in static fields that all callers share.
 */
package com.dorsanor.app.btexplorer.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The icons of remote entries: one for folders, one for files.
 */
class FileIconUtil {
    private static Bitmap folderIcon = null;
    private static Bitmap fileIcon = null;

    /**
     * Must run before getIcon, which otherwise returns null; RemoteFileListAdapter calls it in its
     * constructor. Each call decodes both bitmaps again and replaces the cached pair.
     */
    static void init(Context context) {
        folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_folder);
        fileIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file);
    }

    /**
     * Only isDirectory decides which icon is returned; the name plays no part.
     */
    static Bitmap getIcon(String name, boolean isDirectory) {
        return isDirectory ? folderIcon : fileIcon;
    }
}
