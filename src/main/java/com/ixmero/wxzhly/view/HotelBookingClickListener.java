/*
 * On click, hides the booking screen's top layout, collapses the group last recorded in
 * expandedGroup and selects that group's header in roomList.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

final class HotelBookingClickListener implements View.OnClickListener {
	final HotelBookingActivity activity;

	HotelBookingClickListener(HotelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.topLayout.setVisibility(View.GONE);
		activity.roomList.collapseGroup(activity.expandedGroup);
		activity.roomList.setSelectedGroup(activity.expandedGroup);
	}
}
