/*
 * Button handler for a HotelActivity dialog that only dismisses the dialog; the activity reference
 * and the button index are not used.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class HotelDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final HotelActivity activity;

	HotelDialogDismissListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
