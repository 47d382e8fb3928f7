package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * Closes the dialog without changing any order state.
 */
final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final ScenicSpotOrderActivity activity;
	
	DialogDismissListener2(final ScenicSpotOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
