/*
 * Dialog button listener that only dismisses the dialog it was clicked on; the stored activity is
 * never read here.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final MapShowActivity activity;

	DismissDialogListener(MapShowActivity mapshowactivity) {
		super();
		activity = mapshowactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
