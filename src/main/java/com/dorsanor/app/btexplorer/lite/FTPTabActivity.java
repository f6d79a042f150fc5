/*
 * Tab host that keeps itself in a static field and adds one tab. The tab runs the remote browser
 * with the host intent's extras.
 */
package com.dorsanor.app.btexplorer.lite;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The FTP screens' tab host: its tab browses the remote device it was started for.
 */
public class FTPTabActivity extends TabActivity {
    /** Whether an FTP session is open; set by the connect and disconnect tasks. */
    static volatile boolean connected = false;
    private static FTPTabActivity instance = null;

    static FTPTabActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on each create and not cleared here, so getInstance can still return this activity
        // after it has finished.
        instance = this;
        TabHost tabHost = getTabHost();
        // putExtras(getIntent()) copies remote_device from the main screen's intent to the browse
        // tab.
        Intent browse = new Intent(this, RemoteFileBrowseTab_FTP.class).putExtras(getIntent());
        tabHost.addTab(tabHost.newTabSpec("remote").setIndicator(getString(R.string.tab_remote)).setContent(browse));
    }
}
