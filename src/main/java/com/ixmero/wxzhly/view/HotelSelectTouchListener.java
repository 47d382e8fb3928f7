/*
 * On touch down, opens the hotel list in selection mode for a result.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * 选择酒店触摸监听
 */
final class HotelSelectTouchListener implements View.OnTouchListener {
	
	final RouteCreateActivity activity;

	HotelSelectTouchListener(RouteCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isForSelect", true);
			intent.putExtras(bundle);
			intent.setClass(activity.getBaseContext(), HotelActivity.class);
			// Started from the parent activity with request code 0, so the chosen hotel comes back
			// to that parent.
			activity.getParent().startActivityForResult(intent, 0);
		}
		// Every touch event is consumed.
		return true;
	}
}
