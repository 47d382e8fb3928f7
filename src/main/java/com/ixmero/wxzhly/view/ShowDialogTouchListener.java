/*
 * Opens the date picker dialog on touch down.
 */
package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 显示对话框触摸监听
 */
final class ShowDialogTouchListener implements View.OnTouchListener {
	
	final RouteCreateActivity activity;

	ShowDialogTouchListener(RouteCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.datePicker.show();
		}
		// Every touch event is consumed, so the view itself never handles it.
		return true;
	}
}
