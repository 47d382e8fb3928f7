/*
 * Compares the version number in the task result with the installed versionCode. A higher number
 * opens the update dialog, otherwise an up-to-date toast shows, and errors show a network toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

final class VersionCheckCallback extends BaseTaskCallback {
	final SettingActivity activity;
	
	private VersionCheckCallback(final SettingActivity activity) {
		this.activity = activity;
	}
	
	VersionCheckCallback(final SettingActivity activity, final byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onError(final FrameworkException e) {
		e.printStackTrace();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}
	
	@Override
	public final void onSuccess(final Object data) {
		// 取 "[" 之后到末尾字符之前的版本号
		String latestVersion = data == null ? null : ((String)data).substring(((String)data).indexOf("[") + 1, ((String)data).length() - 1);
		// For example, "[12]" yields 12: with versionCode 11 the update dialog opens, with 12 it
		// does not. A null result counts as up to date, and non-numeric text makes Integer.valueOf
		// throw.
		if (data == null || Integer.valueOf(latestVersion).intValue() <= activity.versionCode) {
			ToastUtil.showLongToast("当前已是最新版本");
		} else {
			SettingActivity.showUpdateDialog(activity);
		}
	}
}
