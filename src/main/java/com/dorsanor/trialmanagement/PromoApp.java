/*
 * Holds one promoted app's title, package name, icon and description, and orders apps by title.
 */
package com.dorsanor.trialmanagement;

import android.graphics.drawable.Drawable;

public class PromoApp implements Comparable {
	
	public String title = null;
	public String packageName = null;
	public Drawable icon = null;
	public String description = null;
	
	@Override
	public int compareTo(Object object) {
		// The cast throws ClassCastException for anything but a PromoApp. Ordering is
		// case-sensitive String order, so "Zed" sorts before "apple".
		PromoApp app2 = (PromoApp)object;
		return compareByTitle(app2);
	}
	
	public int compareByTitle(PromoApp app2)
	{
		return title.compareTo(app2.title);
	}

}
