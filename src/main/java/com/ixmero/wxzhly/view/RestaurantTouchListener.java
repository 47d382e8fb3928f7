package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class RestaurantTouchListener implements View.OnTouchListener {
	final RestaurantActivity activity;

	RestaurantTouchListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any new touch clears loadFailed. Returning false lets the list still handle the touch.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.loadFailed = false;
		}
		return false;
	}
}
