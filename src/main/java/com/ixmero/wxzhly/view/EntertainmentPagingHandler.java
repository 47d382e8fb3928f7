/*
 * Appends the next page of entertainment items to the activity's shown list when a message
 * arrives, then hands that list to the adapter, sets loadState to 1, removes the list footer and
 * refreshes the rows. It reads and writes the activity's pageSize, totalCount, allEntities and
 * matchedEntities fields directly.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.EntertainmentEntity;

final class EntertainmentPagingHandler extends Handler {
    EntertainmentPagingHandler(EntertainmentActivity activity) {
        this.activity = activity;
    }

    // msg.what holds the index of the first item of the next page
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i;
        // If a full page fits before totalCount, pageSize items are copied; otherwise copying
        // stops at totalCount. Example: pageSize 10, totalCount 25, what 20 gives 30, which is not
        // below 25, so items 20 to 24 are added.
        if (msg.what + activity.pageSize < activity.totalCount) {
            for (i = msg.what; i < msg.what + activity.pageSize; i++) {
                activity.matchedEntities.add((EntertainmentEntity) activity.allEntities
                        .get(i));
            }
        } else {
            for (i = msg.what; i < activity.totalCount; i++) {
                activity.matchedEntities.add((EntertainmentEntity) activity.allEntities
                        .get(i));
            }
        }
        activity.adapter.setItems(activity.matchedEntities);
        activity.loadState = 1;
        activity.listView.removeFooterView(activity.footerView);
        activity.adapter.notifyDataSetChanged();
    }

    final EntertainmentActivity activity;
}
