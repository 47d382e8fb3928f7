package com.ixmero.wxzhly.view;

import android.content.pm.PackageManager;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

/**
 * Handles the version check result: a newer server version code starts the update, otherwise
 * message 0 is posted after one second.
 */
final class UpdateCheckCallback extends BaseTaskCallback {
	final LaunchActivity activity;

	private UpdateCheckCallback(LaunchActivity activity) {
		super();
		this.activity = activity;
	}

	UpdateCheckCallback(LaunchActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		ToastUtil.showShortToast("加载数据失败，请检查网络");
		// The delayed message is queued before finish() is called.
		activity.handler.sendEmptyMessageDelayed(0, 1000L);
		activity.finish();
	}

	@Override
	public final void onSuccess(Object obj) {
		String s = (String) obj;
		int i = 0;
		try {
			// If the package lookup fails, i stays 0, so any positive server version leads to an
			// update.
			i = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException namenotfoundexception) {
			namenotfoundexception.printStackTrace();
		}
		// The newest version code follows "[" and the last character is dropped
		String s1 = s == null ? null : s.substring(1 + s.indexOf("["), -1 + s.length());
		if( s != null && Integer.valueOf(s1).intValue()>i){
			LaunchActivity.showUpgradeDialog(activity);
		}
		else{
			activity.handler.sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
