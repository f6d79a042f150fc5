/*
 * Checks the lite app's list of other apps under Robolectric. It reads each row as "title:
 * description" using the rows() helper of the trialmanagement test of the same name. It then taps
 * a row and checks the market intent that the tap starts.
 */
package com.dorsanor.app.btexplorer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewOurAppsActivityTest {

    @Test
    public void listsSixAppsAndOpensTheTappedOnesMarketPageWithTheReferrer() {
        ViewOurAppsActivity screen = Robolectric.buildActivity(ViewOurAppsActivity.class).setup().get();
        // This call is fully qualified because this class has the same simple name; rows() gives
        // one "title: description" line per row, each ending in a newline.
        String rows = com.dorsanor.trialmanagement.ViewOurAppsActivityTest.rows(screen);
        // split drops the trailing empty string after the last newline, so six pieces mean exactly
        // six rows.
        assertEquals(6, rows.split("\n").length);
        assertTrue(rows, rows.startsWith("Bluetooth Firewall: Lock the bluetooth door"));
        // Map Us must directly precede App BackUp Lite, whose title here has two spaces before
        // (FREE).
        assertTrue(rows, rows.contains("\nMap Us: Friends, Family and Phone Locator\nApp BackUp Lite  (FREE): "));
        assertTrue(rows, rows.endsWith("\nBluetooth File Explorer: Share your files via bluetooth. No wires. No hassles\n"));

        // Position 1 is the second row, and the view argument is null, so the handler has to work
        // from the position alone.
        screen.onListItemClick(screen.getListView(), null, 1, 1);
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The referrer is percent-encoded once (%3D is '=', %26 is '&'), so it reads
        // utm_source=bt-explorer-lite&utm_medium=app&utm_campaign=view-our-apps-menu-item.
        assertEquals("market://details?id=com.joansoft.mapus&referrer=utm_source%3Dbt-explorer-lite%26utm_medium%3Dapp%26utm_campaign%3Dview-our-apps-menu-item",
                market.getDataString());
    }
}
