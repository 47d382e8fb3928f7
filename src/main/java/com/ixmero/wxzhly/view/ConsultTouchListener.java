/*
 * Clears the activity's loading flag whenever a press starts on the view. It returns false, so the
 * view still handles the touch normally.
 */
package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class ConsultTouchListener implements View.OnTouchListener {
	
	final SettingConsultActivity activity;
	
	ConsultTouchListener(final SettingConsultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.loading = false;
		}
		return false;
	}
	
}
