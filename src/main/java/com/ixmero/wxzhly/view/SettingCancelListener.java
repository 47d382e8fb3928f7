/*
 * Button listener that cancels its dialog, which also fires that dialog's cancel listener.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class SettingCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	SettingCancelListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
	
}
