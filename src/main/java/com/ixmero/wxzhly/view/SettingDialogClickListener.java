package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * Item 0 and item 1 each toggle their own option; other indices do nothing.
 */
final class SettingDialogClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	SettingDialogClickListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == 0) {
			if (activity.isOptionEnabled(0)) {
				SettingActivity.disableFirstOption(activity);
			} else {
			   SettingActivity.enableOption(activity, 0);
			}
		} else if (which == 1) {
			if (activity.isOptionEnabled(1)) {
				activity.disableSecondOption();
			} else {
				SettingActivity.enableOption(activity, 1);
			}
		}
	}
	
}
