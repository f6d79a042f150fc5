/*
 * Lists the developer's promoted apps and opens a store page for the one tapped. The activity
 * extends ListActivity but gets an action bar through an AppCompatDelegate. So onCreate installs
 * the delegate's view factory before super.onCreate and forwards onCreate, setContentView and,
 * later, onDestroy to it. setupList fills apps from resource arrays before wrapping them in a
 * PromoAppAdapter. A tap sends the app's title to analytics and its package name to MarketLinks.
 */
package com.dorsanor.trialmanagement;

import android.app.ListActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.widget.ListView;

import com.dorsanor.app.btexplorer.lite.R;
import com.dorsanor.common.MarketLinks;
import com.dorsanor.common.ActivityTracker;
import com.dorsanor.facade.AnalyticsTracker;

import java.util.ArrayList;

public class ViewOurAppsActivity extends ListActivity
implements AppCompatCallback {

	private AppCompatDelegate delegate = null;

	private Resources resources = null;
	private PromoAppAdapter adapter = null;
	private ArrayList<PromoApp> apps = new ArrayList<PromoApp>();

	@Override
	public void onCreate(Bundle savedState) {
		new ActivityTracker(this).beforeCreate();
		// The delegate is created only once per instance.
		if(null == delegate) delegate = AppCompatDelegate.create(this, this);
		// AppCompat requires installViewFactory to run before super.onCreate so that it can hook
		// the layout inflater.
		delegate.installViewFactory();
		super.onCreate(savedState);
		delegate.onCreate(savedState);
		delegate.setContentView(R.layout.lib_promo_apps_browser_tab);
		delegate.getSupportActionBar().setDisplayShowHomeEnabled(true);
		delegate.getSupportActionBar().setIcon(R.drawable.icon);
		// Must be set before setupList, because loadPromoApps reads the arrays through it.
		resources = getResources();
		setupList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}

	void setupList() {
		loadPromoApps();
		adapter = new PromoAppAdapter(this, apps);
		setListAdapter(adapter);
	}

	/**
	 * Element i of each array makes app i. The title array drives the loop, so the package-name
	 * and description arrays and appIcons need at least as many entries, or an
	 * ArrayIndexOutOfBoundsException is thrown. With five icons listed, at most five titles fit.
	 */
	private void loadPromoApps() {
		String[] appTitles = resources.getStringArray(R.array.promo_app_names_array);
		String[] appPackageNames = resources.getStringArray(R.array.promo_app_package_names_array);
		int[] appIcons = {
				R.drawable.ic_promo_bt_firewall,
				R.drawable.ic_promo_app_backup,
				R.drawable.ic_promo_android_explorer,
				R.drawable.ic_promo_bt_explorer,
				R.drawable.ic_promo_bt_radar
		};
		String[] appDescriptions = resources.getStringArray(R.array.promo_app_descriptions_array);
		for (int i = 0; i < appTitles.length; i++) {
			PromoApp app = new PromoApp();
			app.title = appTitles[i];
			app.description = appDescriptions[i];
			app.icon = resources.getDrawable(appIcons[i]);
			app.packageName = appPackageNames[i];
			apps.add(app);
		}
	}

	@Override
	protected void onListItemClick(ListView list, View listItem, int position, long id) {
		// The position indexes apps directly because the adapter shows the list in the same,
		// unsorted order.
		PromoApp app = apps.get(position);
		new AnalyticsTracker(this).trackAction(app.title);
		// The last argument is percent-encoded query text that decodes to
		// utm_source=app_backup_lite_app&utm_medium=view_our_apps.
		MarketLinks.openAppPage(this, app.packageName, "utm_source%3Dapp_backup_lite_app%26utm_medium%3Dview_our_apps");
	}

	@Override
	public void onSupportActionModeFinished(ActionMode mode) {

	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {

	}

	/**
	 * Returning null leaves starting the action mode to the default handling.
	 */
	@Override
	public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
		return null;
	}

}
