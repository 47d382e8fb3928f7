/*
 * List-dialog listener for MapShowActivity: the clicked row index goes to showCategory before the
 * dialog is dismissed, so row order decides the category.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class MapShowItemDialogListener implements
		DialogInterface.OnClickListener {
	final MapShowActivity activity;

	MapShowItemDialogListener(MapShowActivity mapshowactivity) {
		super();
		activity = mapshowactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.showCategory(which);
		dialog.dismiss();
	}

}
