/*
 * Sends a "show_menu" broadcast on click, leaving the menu to whatever receiver listens for that
 * action.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

/**
 * 菜单栏点击事件监听器
 */
final class RestaurantMenuClickListener implements android.view.View.OnClickListener {
	final RestaurantActivity activity;

	RestaurantMenuClickListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.sendBroadcast(new Intent("show_menu"));
	}
}
