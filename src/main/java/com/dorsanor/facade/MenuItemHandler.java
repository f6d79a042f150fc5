/*
 * Handles clicks on the quick action menu by item id. It starts the log viewer, the share or
 * rating flow through SocialActions, or the help or about screens, all with the context given at
 * construction.
 */
package com.dorsanor.facade;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;

import com.dorsanor.app.btexplorer.lite.R;
import com.dorsanor.common.AboutLauncher;
import com.dorsanor.common.HelpLauncher;
import com.dorsanor.logging.ViewLogActivity;

public class MenuItemHandler implements ActionMenuView.OnMenuItemClickListener {
    private Context context = null;

    public MenuItemHandler(Context ctx) {
        context = ctx;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every id, including unknown ones, returns true, so the click is always reported as
        // consumed.
        switch (item.getItemId()) {
            case R.id.quick_menu_view_log:
                // The intent has no FLAG_ACTIVITY_NEW_TASK, so the context needs to be an Activity
                // for startActivity to succeed.
                Intent intent = new Intent(context, ViewLogActivity.class);
                context.startActivity(intent);
                break;

            case R.id.quick_menu_share:
                new SocialActions(context).openSharePage();
                break;

            case R.id.quick_menu_item_rating:
                new SocialActions(context).openRatingPage();
                break;

            case R.id.quick_menu_help:
                HelpLauncher hl = new HelpLauncher(context);
                hl.show();
                break;

            case R.id.quick_menu_about:
                AboutLauncher about = new AboutLauncher(context);
                about.show();
                break;
        }

        return true;
    }
}
