/*
 * Shows stored log entries as a list grouped under day headings, and lets the user wipe them.
 * onCreate runs tracking and startup tasks, then builds the adapter in setupList before loadLog
 * fills it from a LogDatabase cursor, and finally reports a view event. The options menu item
 * opens a confirmation dialog whose ClearLogListener calls clearLog, which empties the database
 * and then the adapter. Each database access opens its own LogDatabase and closes it in a finally
 * block.
 */
package com.dorsanor.logging;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsanor.app.btexplorer.lite.R;
import com.dorsanor.common.DialogBuilder;
import com.dorsanor.common.StartupTasks;
import com.dorsanor.common.ActivityTracker;
import com.dorsanor.facade.AnalyticsBridge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewLogActivity extends AppCompatActivity {

	/**
	 * Both formatters are static, so every instance shares them; the US locale keeps day and month
	 * names in English whatever the device language. timeFormat ends in ": " so the message can be
	 * appended directly, giving rows like "3:05:09 PM: connected".
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm:ss a: ", Locale.US);
	
	/**
	 * Created in setupList and used by loadLog and clearLog, so setupList has to run before either
	 * of them.
	 */
	private ArrayAdapter<String> adapter = null;
	
	private static final int DIALOG_CLEAR_LOG = 1;

	@Override
	public void onCreate(Bundle savedState) {
		new ActivityTracker(this).beforeCreate();
		super.onCreate(savedState);
		setContentView(R.layout.view_log);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.icon);
		new StartupTasks(this).run();
		// loadLog adds rows to the adapter, so it must come after setupList has created it.
		setupList();
		loadLog();
		new AnalyticsBridge(this).trackLogViewed();
	}

	private void setupList() {
		ListView list = (ListView) findViewById(R.id.list_ftp_log);
		adapter = new ArrayAdapter<String>(this, R.layout.view_log_list_item);
		list.setAdapter(adapter);
		TextView emptyView = (TextView) findViewById(R.id.empty_view_ftp_log);
		list.setEmptyView(emptyView);
	}
	
	/**
	 * Only DIALOG_CLEAR_LOG has a case; it builds a confirmation dialog whose button clicks go to
	 * a new ClearLogListener.
	 */
	private void showActionDialog(int which){
		AlertDialog alertDialog = null;
	    DialogBuilder dialogs = new DialogBuilder();
		switch(which){
		case DIALOG_CLEAR_LOG:
			alertDialog = dialogs.createConfirmDialog(this, R.string.app_name, R.drawable.icon, R.string.confirm_mesg_clear_log, new ClearLogListener());
			break;
		}
		alertDialog.show();
	}
	
	private void loadLog() {
		LogDatabase log = new LogDatabase(this);

		try {

			// Column 0 is read as the entry time in epoch milliseconds and column 1 as the message
			// text.
			Cursor cur = log.getEntries();

			String lastDate = "";
			String dateText = null;
			String timeText = null;

			// One Date is reused for every row by resetting its time.
			Date date = new Date();

			// With no rows nothing is added, and the list falls back to the empty view set in
			// setupList.
			if(cur.getCount() > 0) {

				cur.moveToFirst();

				do {
					long time = cur.getLong(0);
					String mesg = cur.getString(1);
					date.setTime(time);
					dateText = dateFormat.format(date);
					timeText = timeFormat.format(date);
					// a date header is added whenever the day changes
					if (!(dateText.equalsIgnoreCase(lastDate))) {
						// Example: entries at 9:00 and 10:00 on one day and at 8:00 the next give
						// blank, heading, row, row, blank, heading, row.
						adapter.add("\n");
						adapter.add(dateText);
						lastDate = dateText;
					}
					adapter.add(timeText + mesg);
				} while(cur.moveToNext());

			}

			cur.close();

		} finally {
			log.close();
		}

	}

    /**
     * Only the positive button clears the log; the negative button does nothing. Every click
     * dismisses the dialog.
     */
    class ClearLogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch(which){
            case DialogInterface.BUTTON_POSITIVE:
                clearLog();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            }
            dialog.dismiss();
        }

    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.view_log_options_menu, menu);
		return true;

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Stays true for the clear item; any other item's result comes from the superclass.
		boolean handled = true;
		switch(item.getItemId()){
		case R.id.view_log_menu_clear_log:
			showActionDialog(DIALOG_CLEAR_LOG);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
	private void clearLog() {

		LogDatabase log = new LogDatabase(this);

		try {

			// The database is cleared before the adapter, so if clearEntries throws, the list
			// keeps its rows and the finally block still closes the database.
			log.clearEntries();
			adapter.clear();
            new AnalyticsBridge(this).trackLogCleared();

		} finally {
			log.close();
		}

	}
	
}
