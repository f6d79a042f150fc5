/*
 * Maps a screen's class name to the string resource ids for its help title and help content. Both
 * methods recognise the same five names, matched exactly, and return 0 for any other name.
 */
package com.dorsanor.facade;

import com.dorsanor.app.btexplorer.lite.R;

public class HelpStrings {
    public HelpStrings() {
    }

    public int getHelpTitleRes(String className) {
        // 0 is never a valid resource id, so callers must check for it before passing the result
        // to getString.
        int titleStringId = 0;

        // className must not be null, since equals is called on it directly.
        if (className.equals("BtFileExplorerMain")) {
            titleStringId = R.string.str_help_subtitle_main_screen;
        } else if (className.equals("LocalBrowserBaseActivity")) {
            titleStringId = R.string.str_help_subtitle_local_browser;
        } else if (className.equals("com.dorsanor.logging.ViewLogActivity")) {
            titleStringId = R.string.str_help_subtitle_view_log;
        } else if (className.equals("TabHolderActivity")) {
            titleStringId = R.string.str_help_subtitle_tab_holder_activity;
        } else if (className.equals("AppsReceivedViaFTPActivity")) {
            titleStringId = R.string.str_help_subtitle_apps_received_via_ftp_screen;
        }

        return titleStringId;
    }

    public int getHelpContentRes(String className) {
        int contentStringId = 0;

        if (className.equals("BtFileExplorerMain")) {
            contentStringId = R.string.str_help_content_main_screen;
        } else if (className.equals("LocalBrowserBaseActivity")) {
            contentStringId = R.string.str_help_content_local_browser;
        } else if (className.equals("com.dorsanor.logging.ViewLogActivity")) {
            contentStringId = R.string.str_help_content_view_log;
        } else if (className.equals("TabHolderActivity")) {
            contentStringId = R.string.str_help_content_tab_holder_activity;
        } else if (className.equals("AppsReceivedViaFTPActivity")) {
            contentStringId = R.string.str_help_content_apps_received_via_ftp_screen;
        }

        return contentStringId;
    }
}
