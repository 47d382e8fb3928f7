/*
 * Receives the scenic type list for the route creation screen, closes its loading dialog either
 * way, and on success feeds the list to the type adapter.
 */
package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

/**
 * 景点类型列表加载Callback
 */
final class CreateScenicListCallback extends BaseTaskCallback {

	final RouteCreateActivity activity;

	CreateScenicListCallback(RouteCreateActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onSuccess(Object result) {
		ArrayList types = (ArrayList) result;
		// The same list object goes to scenicSpotTypes and the adapter, so counts written through
		// scenicSpotTypes show up in the rows.
		activity.scenicSpotTypes = types;
		// 关闭进度条
		activity.loadingDialog.dismiss();
		// 刷新界面
		activity.scenicTypeAdapter.setItems(types);
		activity.scenicTypeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}
}
