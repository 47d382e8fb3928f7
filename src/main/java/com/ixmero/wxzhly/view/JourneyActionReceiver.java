/*
 * Switches the route edit screen between view modes on broadcasts and redraws its day lists.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受消息
 */
final class JourneyActionReceiver extends BroadcastReceiver {
	
	final RouteEditActivity activity;

	JourneyActionReceiver(RouteEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("journeytoEdit")) {
			activity.viewMode = 2;
			activity.savedViewMode = 2;
		} else if (intent.getAction().equals("journeytoShow")) {
			activity.viewMode = 1;
			activity.savedViewMode = 1;
		} else if (intent.getAction().equals("journeytoDelete")) {
			activity.viewMode = 3;
			return;
		}
		activity.refreshDayAdapters();
	}
}
