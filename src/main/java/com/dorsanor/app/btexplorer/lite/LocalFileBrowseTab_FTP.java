/*
 * Always gives the external storage root as the folder that pulled files are written to.
 */
package com.dorsanor.app.btexplorer.lite;

import android.os.Environment;

import java.io.File;

/**
 * The local side of the FTP screens: the folder that pulled files go to.
 */
class LocalFileBrowseTab_FTP {

    static File getCurrentDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
