/*
 * Copies a loaded route record into the edit screen's fields, then runs loadScenicSpots,
 * groupByDate, buildDayViews and updateTotalPrice in that order; an error only prints the stack
 * trace.
 */
package com.ixmero.wxzhly.view;

import com.app.entity.RecordEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;

final class RouteInfoCallback extends BaseTaskCallback {
	
	final RouteEditActivity activity;
	
	RouteInfoCallback(RouteEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.journey = (RecordEntity) result;
		//解析数据
		activity.startDate = activity.journey.getTimestamp();
		activity.days = activity.journey.getPageIndex();
		activity.roomCount = activity.journey.getPageSize();
		activity.hotelName = activity.journey.getTitle();
		activity.hotelId = activity.journey.getRetryCount();
		activity.scenicSpotsByDate = activity.journey.getExtras();
		RouteEditActivity.loadScenicSpots(activity);
		activity.groupByDate();
		activity.buildDayViews();
		activity.updateTotalPrice();
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
	}

}
