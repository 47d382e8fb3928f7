package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

final class RouteSaveCallback extends BaseTaskCallback {
	
	final RouteEditActivity activity;

	RouteSaveCallback(RouteEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a true result reloads the spots and rebuilds the day views; false or an error leaves
	 * the current views as they are, and an error closes the loading dialog and says so.
	 */
	@Override
	public void onSuccess(Object result) {
		Boolean isSuccessful = (Boolean) result;
		if (isSuccessful == true) {
			RouteEditActivity.loadScenicSpots(activity);
			activity.groupByDate();
			activity.buildDayViews();
			activity.updateTotalPrice();
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("行程保存失败");
	}

}
