/*
 * Opens the activity's managed dialog with id 1 and consumes the event; it runs for every touch
 * event, not only taps.
 */
package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class HotelBookingDateTouchListener implements View.OnTouchListener {
	final HotelBookingActivity activity;

	HotelBookingDateTouchListener(HotelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.showDialog(1);
		return true;
	}
}
