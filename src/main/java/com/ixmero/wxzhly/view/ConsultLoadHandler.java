/*
 * Appends the next page of consult items to the shown list. It then rebinds the adapter, sets
 * pageIndex to 1, removes the loading footer and refreshes the list.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.TitleEntity;

/**
 * msg.what is the start index of the next page taken from items.
 */
final class ConsultLoadHandler extends Handler {
	final SettingConsultActivity activity;
	
	ConsultLoadHandler(final SettingConsultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Copies a full page, or on the last page only up to totalCount. For example, what 20,
		// pageSize 10 and totalCount 25 copy items 20 to 24.
		if (msg.what + activity.pageSize < activity.totalCount) {
			for (int i = msg.what; i < msg.what + activity.pageSize; i++) {
				activity.shownItems.add((TitleEntity)activity.items.get(i));
			}
		} else {
			for (int i = msg.what; i < activity.totalCount; i++) {
				activity.shownItems.add((TitleEntity)activity.items.get(i));
			}
		}
		activity.adapter.setList(activity.shownItems);
		activity.pageIndex = 1;
		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
	}

}
