/*
 * Feeds a list of PromoApp records to a ListView, one row per app showing its title, description
 * and icon. getView inflates a row only when no recycled view is passed in, keeps its three child
 * views in a ViewHolder stored as the row's tag, then fills them from the app at that position.
 * The adapter holds the caller's list by reference and does not copy it.
 */
package com.dorsanor.trialmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanor.app.btexplorer.lite.R;

import java.util.ArrayList;

public class PromoAppAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<PromoApp> apps = null;

	public PromoAppAdapter(Context context, ArrayList<PromoApp> apps) {
		this.apps = apps;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the PromoApp; callers that need the app index the list,
		// as ViewOurAppsActivity does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {			
			// view is inflated using the appropriate layout file
			convertView = inflater.inflate(R.layout.lib_promo_app_list_item_icon_text, null); 
			viewHolder = new ViewHolder(); 
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.img_txt_list_item_big_text);
			viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.img_txt_list_item_description);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_txt_list_item_icon);

			// Storing the holder lets later calls with a recycled row skip the three findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			// the view was saved as a tag
			viewHolder = (ViewHolder) convertView.getTag();  
		}

		// Data is bound on every call, including recycled rows, so a reused row never keeps the
		// previous app's text or icon.
		PromoApp app = apps.get(position);

		viewHolder.titleView.setText(app.title);
		viewHolder.descriptionView.setText(app.description);
		viewHolder.iconView.setImageDrawable(app.icon);

		return convertView;
	}
	/**
	 * Caches a row's title, description and icon views.
	 */
	private class ViewHolder {
		TextView titleView = null;
		TextView descriptionView = null;
		ImageView iconView = null;
	}
}
