/*
 * Filters the hotel list as the search text changes. After each edit, blank text restores all
 * hotels and any other text calls activity.filterByKeyword.
 */
package com.ixmero.wxzhly.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class HotelSearchWatcher implements TextWatcher {
	final HotelActivity activity;

	HotelSearchWatcher(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// trim makes input of only spaces, such as "  ", count as empty.
		if (TextUtils.isEmpty(editable.toString().trim())) {
			activity.displayHotels = activity.allHotels;
			activity.adapter.setItems(activity.allHotels);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.filterByKeyword();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
	}
}
