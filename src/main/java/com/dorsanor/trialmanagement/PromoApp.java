package com.dorsanor.trialmanagement;

import android.graphics.drawable.Drawable;

/**
 * Ordered by title; a null title throws NullPointerException, and comparing with a non-PromoApp
 * throws ClassCastException.
 */
class PromoApp implements Comparable {
	
	String title = null;
	String packageName = null;
	Drawable icon = null;
	String description = null;
	
	@Override
	public int compareTo(Object object) {
		PromoApp app2 = (PromoApp)object;
		return compareByTitle(app2);
	}
	
	public int compareByTitle(PromoApp app2)
	{
		return title.compareTo(app2.title);
	}

}
