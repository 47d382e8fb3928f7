/*
 * Handles the version-check result for LaunchActivity. On success it compares the version code
 * parsed from the response with the installed versionCode, then either shows the upgrade dialog or
 * posts message 0 to activity.handler after one second. On error it shows a toast, posts the same
 * delayed message and finishes the activity.
 */
package com.ixmero.wxzhly.view;

import android.content.pm.PackageManager;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

final class UpdateCheckCallback extends BaseTaskCallback {
	final LaunchActivity activity;

	private UpdateCheckCallback(LaunchActivity launchactivity) {
		super();
		activity = launchactivity;
	}

	UpdateCheckCallback(LaunchActivity launchactivity, byte byte0) {
		this(launchactivity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		ToastUtil.showShortToast("加载数据失败，请检查网络");
		// Message 0 is posted one second after the error, and the activity finishes right after
		// posting it.
		activity.handler.sendEmptyMessageDelayed(0, 1000L);
		activity.finish();
	}

	@Override
	public final void onSuccess(Object result) {
		String response = (String) result;
		int currentVersion = 0;
		try {
			// If the package lookup fails, currentVersion stays 0, so any positive server version
			// leads to an update.
			currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The newest version code follows "[" and the last character is dropped
		String latestVersion = response == null ? null : response.substring(1 + response.indexOf("["), -1 + response.length());
		// Example: the response "[5]" yields "5", so with an installed versionCode of 4 the
		// upgrade dialog opens; with 5 or more, message 0 follows after 1000 ms.
		if( response != null && Integer.valueOf(latestVersion).intValue()>currentVersion){
			LaunchActivity.showUpgradeDialog(activity);
		}
		else{
			activity.handler.sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
