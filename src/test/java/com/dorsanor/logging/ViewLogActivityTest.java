/*
 * Checks the log screen against rows written straight into the ftp_log table of LogDatabase.
 * Entries appear under a header for their day, earliest first. The clear-log menu item empties the
 * table only after its dialog is confirmed. rows() flattens the adapter into one string, and
 * clearLogAnswering() opens the dialog, presses a button and drains the main looper before the
 * test checks the result.
 */
package com.dorsanor.logging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dorsanor.app.btexplorer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewLogActivityTest {
    private static final long DAY_ONE = 1700000000000L;
    /**
     * DAY_TWO is 86400000 ms (24 hours) after DAY_ONE, so the two timestamps format to different
     * days.
     */
    private static final long DAY_TWO = DAY_ONE + 86400000L;

    /**
     * Appends each item's toString followed by "|", so no items give "" and a blank item shows as
     * "\n|".
     */
    private String rows(ListView list) {
        String rows = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += list.getAdapter().getItem(i) + "|";
        }
        return rows;
    }

    private void clearLogAnswering(ViewLogActivity activity, int button) {
        shadowOf(activity).clickMenuItem(R.id.view_log_menu_clear_log);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the work the click posted, so the list reflects the answer
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEntriesUnderTheirDayAndClearsThemOnYes() {
        LogDatabase db = new LogDatabase(RuntimeEnvironment.getApplication());
        // The rows go in out of time order (DAY_TWO first), so the expected output shows that the
        // screen orders them by time.
        db.getWritableDatabase().execSQL("INSERT INTO ftp_log (time, message) VALUES (?, ?), (?, ?), (?, ?)",
                new Object[] {DAY_TWO, "Pulled a.txt", DAY_ONE, "Connected", DAY_ONE + 1000, "Opened folder /sub"});
        // Closed before the activity starts, since the activity opens the log itself.
        db.close();
        ViewLogActivity activity = Robolectric.buildActivity(ViewLogActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_ftp_log);

        SimpleDateFormat day = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);
        // Locale.US fixes the English day, month and AM/PM names the expected text uses; the time
        // pattern ends in ": " so each entry reads as time then message.
        SimpleDateFormat time = new SimpleDateFormat("h:mm:ss a: ", Locale.US);
        // Each day gives a blank "\n" spacer, a day header, then one "time: message" row per
        // entry, so two days and three entries make 2 + 2 + 3 = 7 rows.
        assertEquals("\n|" + day.format(new Date(DAY_ONE)) + "|" + time.format(new Date(DAY_ONE)) + "Connected|"
                + time.format(new Date(DAY_ONE + 1000)) + "Opened folder /sub|\n|" + day.format(new Date(DAY_TWO)) + "|"
                + time.format(new Date(DAY_TWO)) + "Pulled a.txt|", rows(list));

        // Answering No must leave all 7 rows in place.
        clearLogAnswering(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(7, list.getAdapter().getCount());
        // Answering Yes must empty the list and show the empty view.
        clearLogAnswering(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_ftp_log).getVisibility());
        // A fresh LogDatabase checks that the rows are gone from storage, not just from the
        // adapter.
        LogDatabase after = new LogDatabase(activity);
        assertEquals(0, after.getEntries().getCount());
        after.close();
    }

    @Test
    public void anEmptyLogShowsTheEmptyView() {
        ViewLogActivity activity = Robolectric.buildActivity(ViewLogActivity.class).setup().get();
        // With no entries there are no spacer or header rows either, so the count is 0 rather than
        // a lone header.
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_ftp_log)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_ftp_log).getVisibility());
    }
}
