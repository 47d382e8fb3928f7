/*
 * Sends a "show_menu" broadcast when clicked; MenuBroadcastReceiver turns it into message 1, which
 * makes MainFrameActivity toggle its scroll menu.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class OverviewMenuClickListener implements android.view.View.OnClickListener {
	final OverviewActivity activity;

	OverviewMenuClickListener(OverviewActivity overviewactivity) {
		super();
		activity = overviewactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent showMenuIntent = new Intent("show_menu");
		activity.sendBroadcast(showMenuIntent);
	}
}
