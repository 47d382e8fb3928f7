package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a "show_menu" broadcast into message 1 on the activity's handler, so the menu toggles (toggleScrollMenu) from
 * the handler queue. Other actions are ignored.
 */
final class MenuBroadcastReceiver extends BroadcastReceiver {
	final MainFrameActivity activity;

	MenuBroadcastReceiver(MainFrameActivity mainframeactivity) {
		super();
		activity = mainframeactivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("show_menu".equals(intent.getAction()))
			activity.handler.sendMessage(activity.handler
					.obtainMessage(1));
	}
}
