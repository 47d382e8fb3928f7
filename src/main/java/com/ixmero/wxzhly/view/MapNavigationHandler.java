/*
 * Main-thread handler that receives route results for MapNavigationActivity. Code 2 replaces any
 * existing route overlay with one built from the first entry of activity.routes and redraws the
 * map. Codes 3 to 6 each show a long toast. Every handled code dismisses progressDialog.
 */
package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.amap.mapapi.map.RouteOverlay;
import com.amap.mapapi.route.Route;
import com.ixmero.framework.util.ToastUtil;

final class MapNavigationHandler extends Handler {
	final MapNavigationActivity activity;

	MapNavigationHandler(MapNavigationActivity mapnavigationactivity) {
		super();
		activity = mapnavigationactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Route route;
		switch (message.what) {
		case 2:
			// RouteCalculateThread sends code 2 only when routes is non-null and non-empty, so
			// get(0) has an element.
			route = (Route) activity.routes.get(0);
			// The old overlay is removed first so that repeated calculations do not stack routes
			// on the map.
			if (activity.routeOverlay != null) {
				activity.routeOverlay.removeFromMap(activity.mapView);
			}
			activity.routeOverlay = new RouteOverlay(activity, route);
			activity.routeOverlay.addToMap(activity.mapView);
			activity.mapView.invalidate();
			activity.progressDialog.dismiss();
			break;
		case 3:
			activity.progressDialog.dismiss();
			ToastUtil.showLongToast("暂不支持该路线信息");
			break;
		case 4:
			activity.progressDialog.dismiss();
			ToastUtil.showLongToast("无法获取驾车路线信息");
			break;
		case 5:
			activity.progressDialog.dismiss();
			ToastUtil.showLongToast("无法获取公交路线信息");
			break;
		case 6:
			activity.progressDialog.dismiss();
			ToastUtil.showLongToast("无法获取步行路线信息");
			break;
		}
	}
}
