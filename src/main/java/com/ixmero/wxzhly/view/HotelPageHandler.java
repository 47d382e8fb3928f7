/*
 * Appends the next page of hotels to the list on screen whenever a message arrives. msg.what is
 * the index in allHotels of the first hotel to add.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.HotelEntity;

final class HotelPageHandler extends Handler {
	final HotelActivity activity;

	HotelPageHandler(HotelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Adds a full pageSize of hotels, or stops at totalCount on the last page. With totalCount
		// 25, pageSize 10 and what 20, 30 is not below 25, so hotels 20 to 24 are added.
		if (msg.what + activity.pageSize < activity.totalCount) {
			for (int i = msg.what; i < msg.what + activity.pageSize; i++) {
				activity.filteredHotels.add((HotelEntity) activity.allHotels
						.get(i));
			}
		} else {
			for (int i = msg.what; i < activity.totalCount; i++) {
				activity.filteredHotels.add((HotelEntity) activity.allHotels
						.get(i));
			}
		}
		// loadState goes back to 1 and the loading footer is removed after every page.
		activity.adapter.setItems(activity.filteredHotels);
		activity.loadState = 1;
		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
	}
}
