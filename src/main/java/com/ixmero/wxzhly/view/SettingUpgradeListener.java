package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * The OK button of the update dialog: starts the upgrade download.
 */
final class SettingUpgradeListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	SettingUpgradeListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		SettingActivity.startUpgrade(activity);
	}
}
