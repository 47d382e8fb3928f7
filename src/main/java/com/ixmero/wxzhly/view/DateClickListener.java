/*
 * Click handler that opens scenic spot selection on the route edit screen for the one day fixed at
 * construction.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

import java.util.Date;

final class DateClickListener implements View.OnClickListener {
	
	final RouteEditActivity activity;
	private final Date date;

	DateClickListener(RouteEditActivity activity, Date date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void onClick(View v) {
		RouteEditActivity.startScenicSpotSelect(activity, date);
	}	
	
}
