package com.ixmero.wxzhly.view;

import android.widget.ExpandableListView;

final class HotelBookingGroupExpandListener implements
		ExpandableListView.OnGroupExpandListener {
	final HotelBookingActivity activity;

	HotelBookingGroupExpandListener(HotelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupExpand(int index) {
		activity.expandedGroup = index;
		// cache holds each expanded group once, so groupCount is the number expanded; re-expanding
		// adds nothing.
		activity.cache.put(index, index);
		activity.groupCount = activity.cache.size();
	}
}
