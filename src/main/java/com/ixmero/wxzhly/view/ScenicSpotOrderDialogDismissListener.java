/*
 * Dialog button handler that dismisses the dialog it was clicked in; since which is ignored, it
 * can back any button.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * Closes the dialog without changing any order state.
 */
final class ScenicSpotOrderDialogDismissListener implements DialogInterface.OnClickListener {
	final ScenicSpotOrderActivity activity;
	
	ScenicSpotOrderDialogDismissListener(final ScenicSpotOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
