/*
 * Dialog button listener that passes every button click to MainFrameActivity.exitApplication for
 * its activity, whatever button was pressed.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	final MainFrameActivity activity;

	ExitDialogListener(MainFrameActivity mainframeactivity) {
		super();
		activity = mainframeactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainFrameActivity.exitApplication(activity);
	}
}
