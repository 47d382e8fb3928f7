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
		// Drops the collapsed group so expandedGroupCount counts only groups still open, and keeps its
		// header selected.
		activity.expandedGroups.remove(Integer.valueOf(groupPosition));
		activity.roomList.setSelectedGroup(groupPosition);
		activity.expandedGroupCount = activity.expandedGroups.size();
	}
}
