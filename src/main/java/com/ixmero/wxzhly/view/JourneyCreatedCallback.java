/*
 * Closes the loading dialog when route creation returns; a true result broadcasts
 * journeyhascreated, false does nothing more, and an error shows a network toast.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

/**
 * 路书创建回调
 */
final class JourneyCreatedCallback extends BaseTaskCallback {

	final RouteCreateActivity activity;

	JourneyCreatedCallback(RouteCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a non-null Boolean, since it is unboxed in the if.
		Boolean created = (Boolean) result;
		activity.loadingDialog.dismiss();
		if (created) {
			activity.sendBroadcast(new Intent("journeyhascreated"));
		}
	}

}
