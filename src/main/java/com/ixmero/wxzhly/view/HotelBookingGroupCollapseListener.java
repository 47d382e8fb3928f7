package com.ixmero.wxzhly.view;

import android.widget.ExpandableListView;

final class HotelBookingGroupCollapseListener implements
		ExpandableListView.OnGroupCollapseListener {
	final HotelBookingActivity activity;

	HotelBookingGroupCollapseListener(HotelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupCollapse(int groupPosition) {
		// Drops the collapsed group so groupCount counts only groups still open, and keeps its
		// header selected.
		activity.cache.remove(Integer.valueOf(groupPosition));
		activity.hotelList.setSelectedGroup(groupPosition);
		activity.groupCount = activity.cache.size();
	}
}
