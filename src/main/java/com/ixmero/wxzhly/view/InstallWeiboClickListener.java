package com.ixmero.wxzhly.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The OK button of the install prompt: opens the download address of the chosen weibo app.
 */
final class InstallWeiboClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	final int index;
	
	InstallWeiboClickListener(final SettingActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingActivity.weiboApkUrls[index])));
	}
}
