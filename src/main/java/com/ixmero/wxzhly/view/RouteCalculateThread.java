/*
 * Background thread that calculates a route from activity.myLocation to activity.destination and
 * reports the outcome to activity.handler as a message code. The result is stored in
 * activity.routes before any message is sent, so MapNavigationHandler can read it on code 2; code
 * 3 means no routes were returned. Any exception sends the code given to the constructor, which
 * the handler turns into a toast for that route type.
 */
package com.ixmero.wxzhly.view;

import android.os.Message;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.route.Route;

final class RouteCalculateThread extends Thread{
	final MapNavigationActivity activity;
	private int errorMessageId;
	private int routeType;

	public RouteCalculateThread(MapNavigationActivity mapNavigationActivity,
			int newRouteType, int newErrorId) {
		super();
		activity = mapNavigationActivity;
		routeType = newRouteType;
		// Sent as message.what when the calculation throws.
		errorMessageId = newErrorId;
	}

	@Override
	public final void run() {
		super.run();
		// 计算两个点之间的路线
		try {
			// 定义路线的起点和终点
			Route.FromAndTo fromAndTo = new Route.FromAndTo(
					activity.myLocation, activity.destination);
			// Synchronous call. The handler reads the first route from activity.routes.
			activity.routes = Route.calculateRoute(
					activity, fromAndTo, routeType);
			// If the progress dialog was closed in the meantime, neither the success nor the empty
			// message is sent; exceptions still send errorMessageId.
			if (activity.progressDialog.isShowing()) {
				if (activity.routes != null && activity.routes.size() > 0) {
					// 获取到结果不为空发送更新地图的线程消息
					Message successMessage = new Message();
					successMessage.what = 2;
					activity.handler
							.sendMessage(successMessage);
				} else {
					Message failMessage = new Message();
					failMessage.what = 3;
					activity.handler
							.sendMessage(failMessage);
				}
			}
		} catch (AMapException e) {
			// Both catch blocks send the same code, so AMapException and other exceptions look the
			// same to the handler.
			Message errorMessage = new Message();
			errorMessage.what = errorMessageId;
			activity.handler.sendMessage(errorMessage);
		} catch (Exception e) {
			Message errorMessage = new Message();
			errorMessage.what = errorMessageId;
			activity.handler.sendMessage(errorMessage);
		}
	}
}
