package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class HotelListTouchListener implements View.OnTouchListener {
	final HotelActivity activity;

	HotelListTouchListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Returning false lets the list still scroll and take clicks.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.isLoading = false;
		}
		return false;
	}
}
