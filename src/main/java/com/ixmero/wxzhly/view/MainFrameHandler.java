/*
 * Handler for MainFrameActivity: message 1 toggles the scroll menu through
 * MainFrameActivity.toggleScrollMenu, and any other what value does nothing here.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

final class MainFrameHandler extends Handler {
	final MainFrameActivity activity;

	MainFrameHandler(MainFrameActivity mainframeactivity) {
		super();
		activity = mainframeactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			MainFrameActivity.toggleScrollMenu(activity);
			break;
		}
	}
}
