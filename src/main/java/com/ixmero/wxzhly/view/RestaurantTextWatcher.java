/*
 * Reacts to search box edits: empty or blank text restores the full restaurant list, and any other
 * text runs the activity's search.
 */
package com.ixmero.wxzhly.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RestaurantTextWatcher implements TextWatcher {
	final RestaurantActivity activity;

	RestaurantTextWatcher(RestaurantActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		// Trimming makes blank input such as "   " count as empty.
		if (TextUtils.isEmpty(s.toString().trim())) {
			// currentList is reset along with the adapter so item clicks resolve against the shown
			// list.
			activity.currentList = activity.allRestaurants;
			activity.adapter.setItems(activity.allRestaurants);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.search();
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
