package com.ixmero.wxzhly.view;

import com.app.entity.HotelEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

final class HotelLoadCallback extends BaseTaskCallback {
	
	final RouteEditActivity activity;
	private boolean needsRefresh;

	public HotelLoadCallback(RouteEditActivity activity, boolean needsRefresh) {
		this.activity = activity;
		this.needsRefresh = needsRefresh;
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	/**
	 * With needsRefresh, the hotel info and price are updated and the dialog is closed here.
	 * Otherwise the spots are loaded, which refreshes the view and closes the dialog.
	 */
	@Override
	public void onSuccess(Object result) {
		activity.hotel = (HotelEntity) result;
		if (needsRefresh) {
			activity.bindHotelInfo();
			activity.updateTotalPrice();
			activity.loadingDialog.dismiss();
		} else {
			RouteEditActivity.loadScenicSpots(activity);
		}
	}

}
