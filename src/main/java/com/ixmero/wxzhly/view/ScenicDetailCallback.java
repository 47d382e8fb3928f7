/*
 * Collects the details of one route's scenic spots, one callback per request, into a shared list
 * tagged with the route id. The activity's pendingCount counts answered requests; when it reaches
 * scenicSpotCount while loaded is false, the view is refreshed and the dialog closed.
 */
package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.app.entity.VenueDetailEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

/**
 * 景点详情加载回调
 */
final class ScenicDetailCallback extends BaseTaskCallback {

	final RouteEditActivity activity;
	private ArrayList scenicSpots;
	private String routeId;

	public ScenicDetailCallback(RouteEditActivity activity, ArrayList scenicSpots, String routeId) {
		this.activity = activity;
		this.scenicSpots = scenicSpots;
		this.routeId = routeId;
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		// An error counts as answered but does not check for completion, closing the dialog
		// directly.
		activity.pendingCount++;
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		VenueDetailEntity venueDetail = (VenueDetailEntity) result;
		activity.pendingCount++;
		venueDetail.setTag(routeId);
		scenicSpots.add(venueDetail);
		if (activity.pendingCount == activity.scenicSpotCount && activity.loaded == false) {
			RouteEditActivity.markLoaded(activity);
			activity.refreshView();
			activity.loadingDialog.dismiss();
		}
	}

}
