/*
 * When a message arrives, appends the next page of restaurants from allRestaurants to
 * searchResults, using msg.what as the start index, then removes the loading footer and redraws.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.DiningRoomEntity;

final class RestaurantHandler extends Handler {
	final RestaurantActivity activity;

	RestaurantHandler(RestaurantActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Example with pageSize 20 and total 45: what 20 adds indices 20 to 39; what 40 gives 60,
		// not below 45, so only 40 to 44 are added.
		if (msg.what + activity.pageSize < activity.total) {
			for (int i = msg.what; i < msg.what + activity.pageSize; i++) {
				activity.searchResults.add((DiningRoomEntity) activity.allRestaurants.get(i));
			}
		} else {
			for (int i = msg.what; i < activity.total; i++) {
				activity.searchResults.add((DiningRoomEntity) activity.allRestaurants.get(i));
			}
		}
		activity.adapter.setItems(activity.searchResults);
		activity.loadState = 1;
		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
	}
}
