/*
 * Resets the entertainment screen's loadFailed flag when a press starts on the view. Returning
 * false lets the touch still reach the view's own handling.
 */
package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class EntertainmentTouchListener implements View.OnTouchListener {
	final EntertainmentActivity activity;
	
	EntertainmentTouchListener(final EntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each new touch clears loadFailed.
			activity.loadFailed = false;
		}
		return false;
	}
	
}
