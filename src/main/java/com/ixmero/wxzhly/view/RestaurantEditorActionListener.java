/*
 * Starts the activity's search on the keyboard's search action and returns true to consume it; any
 * other action returns false, leaving default handling.
 */
package com.ixmero.wxzhly.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RestaurantEditorActionListener implements TextView.OnEditorActionListener {
	final RestaurantActivity activity;

	RestaurantEditorActionListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.search();
			ret = true;
		}
		return ret;
	}
}
