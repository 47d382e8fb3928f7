/*
 * On a "journeyhascreated" broadcast, marks the route activity's journey as created and reloads
 * the itinerary through RouteLoadCallback; other actions are ignored.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RouteJourneyReceiver extends BroadcastReceiver {
	final RouteActivity activity;

	RouteJourneyReceiver(RouteActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("journeyhascreated")) {
			// Setting created makes later switches to the first tab open the edit screen instead
			// of the create screen.
			activity.created = true;
			activity.journeyManager.loadItinerary(new RouteLoadCallback(activity));
		}
	}
}
