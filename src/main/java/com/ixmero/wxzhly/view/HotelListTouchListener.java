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
		// Action 0 is ACTION_DOWN. Returning false lets the list still scroll and take clicks.
		if (event.getAction() == 0) {
			activity.isLoading = false;
		}
		return false;
	}
}
