/*
 * Dismisses the dialog whichever button index arrives as which.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final RestaurantActivity activity;

	DialogDismissListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
