package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

/**
 * Item 0 (Sina) and item 1 (Tencent) share through their weibo app when it is installed, and
 * otherwise offer to install it; other indices do nothing.
 */
final class SettingDialogClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	SettingDialogClickListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == 0) {
			if (activity.isWeiboInstalled(0)) {
				SettingActivity.showShareChooser(activity);
			} else {
			   SettingActivity.showInstallDialog(activity, 0);
			}
		} else if (which == 1) {
			if (activity.isWeiboInstalled(1)) {
				activity.shareApp();
			} else {
				SettingActivity.showInstallDialog(activity, 1);
			}
		}
	}
	
}
