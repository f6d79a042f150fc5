/*
 * Shows a fixed list of promoted apps and opens the store's details page for the one tapped.
 * onCreate builds one PromoApp per index from parallel arrays into promoItems and gives that list
 * to the adapter. onListItemClick reads the same list by position, so the row order and the list
 * order always match. The analytics session is opened in onCreate and closed in onDestroy.
 */
package com.dorsanor.app.btexplorer.lite;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorsanor.facade.AnalyticsTracker;
import com.dorsanor.trialmanagement.PromoApp;
import com.dorsanor.trialmanagement.PromoAppAdapter;

import java.util.ArrayList;

public class ViewOurAppsActivity extends ListActivity {
	
	private AnalyticsTracker tracker = new AnalyticsTracker(this);
	
	private Resources resources = null;	
	
	private PromoAppAdapter adapter = null;

	private ArrayList promoItems = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.promo_apps_browser_tab);
		
		resources = getResources();
		
		// The four arrays are parallel: index i of each describes the same app, so they must keep
		// the same order and length. The loop runs to appNames.length, so a shorter array would
		// throw ArrayIndexOutOfBoundsException.
		String[] appNames = {
				"Bluetooth Firewall",
				"Map Us",
				"App BackUp Lite  (FREE)",
				"Share It", 
				"Kids TV",
				"Bluetooth File Explorer"
				};
		
		// onListItemClick places these package names in the market URI.
		String[] appPackageNames = {
				"com.dorsanor.android.bluetooth.firewall",
				"com.joansoft.mapus",
				"com.dorsanor.app.backuplite",
				"com.joansoft.shareit",
				"joansoft.kidsvideopro",
				"com.dorsanor.app.btexplorer"
				};
		
		int[] appIconId = {
				R.drawable.ic_promo_bt_firewall,
				R.drawable.ic_mapus,
				R.drawable.ic_promo_app_backup,
				R.drawable.ic_shareit,				
				R.drawable.ic_kidstv,
				R.drawable.ic_promo_bt_explorer		
				};
		
		String[] appDesc = {
				"Lock the bluetooth door of your device to hackers & prevent bluetooth attack",
				"Friends, Family and Phone Locator",
				"Back up apps & restore, Batch Uninstall, Share app install links",
				"Share any files to any phone", 
				"Watch kids favourite shows like Barney, Dora, Rhymes, cartoons and lots more",
				"Share your files via bluetooth. No wires. No hassles"
				};
		
		
		for(int i=0; i<appNames.length; i++){
			PromoApp appItem = new PromoApp();
			appItem.title = appNames[i];
			appItem.description = appDesc[i];
			appItem.icon = resources.getDrawable(appIconId[i]);
			appItem.packageName = appPackageNames[i];
			
			promoItems.add(appItem);
		}
		
		adapter = new PromoAppAdapter(this, promoItems);
	    
	    setListAdapter(adapter);
	    
	    tracker.startSession();
	    tracker.trackScreen("PromoAppsOpened");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		tracker.endSession();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {		
		
		// The position indexes promoItems directly, which holds because the adapter was built on
		// this same list.
		PromoApp selectedItem = (PromoApp)promoItems.get(position);
		
		/* Track the selected app */
		tracker.trackAction(selectedItem.packageName);
					
		Uri marketLinkUri = Uri.parse("market://details?id=" + 
				selectedItem.packageName + "&referrer=utm_source%3Dbt-explorer-lite%26utm_medium%3Dapp%26utm_campaign%3Dview-our-apps-menu-item");
		startActivity(new Intent(Intent.ACTION_VIEW, marketLinkUri));
	}
}
