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
		// expandedGroups holds each expanded group once, so expandedGroupCount is the number expanded; re-expanding
		// adds nothing.
		activity.expandedGroups.put(index, index);
		activity.expandedGroupCount = activity.expandedGroups.size();
	}
}
