/*
 * Checks the trialmanagement screen that lists other apps. It verifies the action bar in the
 * screen's layout, each row's title and description in order, and the market intent a tap starts.
 * Its public rows() helper is also used by the lite app's test of the same name.
 */
package com.dorsanor.trialmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsanor.app.btexplorer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewOurAppsActivityTest {

    /** Each row's title and description, in list order. */
    public static String rows(ListActivity screen) {
        ListView list = screen.getListView();
        String rows = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView asks the adapter for a new row view each time, so no
            // layout pass or scrolling is needed to read every row.
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Every row, the last included, becomes "title: description\n", so an empty list gives
            // an empty string.
            rows += ((TextView) row.findViewById(R.id.img_txt_list_item_big_text)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.img_txt_list_item_description)).getText() + "\n";
        }
        return rows;
    }

    @Test
    public void listsTheAppsAndOpensTheTappedOnesMarketPage() {
        ViewOurAppsActivity screen = Robolectric.buildActivity(ViewOurAppsActivity.class).setup().get();
        // The action bar is looked up from the root view, as it does not sit inside the list
        // itself.
        assertNotNull(screen.getListView().getRootView().findViewById(R.id.action_bar));
        // Exactly five rows are expected, in this order, with a single space before (FREE).
        assertEquals("Bluetooth Firewall: Lock the bluetooth door of your device to hackers & prevent bluetooth attack\n"
                + "App BackUp Lite (FREE): Back up apps & restore, Batch Uninstall, Share app install links\n"
                + "Android Explorer: Browse, copy and manage the files of your device\n"
                + "Bluetooth File Explorer: Share your files via bluetooth. No wires. No hassles\n"
                + "Bluetooth Radar: Find the Bluetooth devices around you\n", rows(screen));

        // Position 1 is App BackUp Lite, the second row above.
        screen.onListItemClick(screen.getListView(), null, 1, 1);
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The referrer decodes to utm_source=app_backup_lite_app&utm_medium=view_our_apps and
        // carries no utm_campaign, unlike the lite app's link.
        assertEquals("market://details?id=com.dorsanor.app.backuplite&referrer=utm_source%3Dapp_backup_lite_app%26utm_medium%3Dview_our_apps",
                market.getDataString());
    }
}
