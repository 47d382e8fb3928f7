/*
 * Re-selects the stored tab and shows its view after any success; an error only prints the stack
 * trace and leaves the tabs as they are.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;

/**
 * 返回true时标记路书未创建，并刷新当前标签页
 */
final class RouteCheckCallback extends BaseTaskCallback {

	final RouteActivity activity;

	RouteCheckCallback(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
	}

	@Override
	public void onSuccess(Object result) {
		if ((Boolean) result) {
			activity.created = false;
		}
		activity.radioGroup.check(activity.selectedTab);
		activity.showSelectedView();
	}

}
