/*
 * Button listener that only dismisses its dialog, without the cancel callback that
 * SettingCancelListener's cancel triggers.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class SettingDismissListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	SettingDismissListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
