/*
 * On click, sends a broadcast Intent with action "show_menu"; any receiver registered for that
 * action handles it.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class HotelMenuClickListener implements View.OnClickListener {
	final HotelActivity activity;

	HotelMenuClickListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.sendBroadcast(new Intent("show_menu"));
	}
}
