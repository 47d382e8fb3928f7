/*
 * Appends the next page of scenic spots from allSpots to filteredSpots when a message arrives,
 * then refreshes the adapter, sets loadState to 1 and removes the loading footer. It reads the
 * activity's pageSize and totalCount, the latter also set by the list callback and the filter
 * listener.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.VenueDetailEntity;

final class ScenicSpotPagingHandler extends Handler {
    ScenicSpotPagingHandler(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    // msg.what holds the index of the first item of the next page
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i;
        // Example: pageSize 10, totalCount 35, what 30 gives 40, which is not below 35, so only
        // items 30 to 34 are added.
        if (msg.what + activity.pageSize < activity.totalCount) {
            for (i = msg.what; i < msg.what + activity.pageSize; i++) {
                activity.filteredSpots.add((VenueDetailEntity) activity.allSpots
                        .get(i));
            }
        } else {
            for (i = msg.what; i < activity.totalCount; i++) {
                activity.filteredSpots.add((VenueDetailEntity) activity.allSpots
                        .get(i));
            }
        }
        activity.adapter.setItems(activity.filteredSpots);
        activity.loadState = 1;
        activity.listView.removeFooterView(activity.footerView);
        activity.adapter.notifyDataSetChanged();
    }

    final ScenicSpotActivity activity;
}
