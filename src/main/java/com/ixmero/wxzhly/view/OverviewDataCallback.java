package com.ixmero.wxzhly.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

final class OverviewDataCallback extends BaseTaskCallback {
	final OverviewActivity activity;

	private OverviewDataCallback(OverviewActivity overviewactivity) {
		super();
		activity = overviewactivity;
	}

	OverviewDataCallback(OverviewActivity overviewactivity, byte byte0) {
		this(overviewactivity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		// Ends the refresh with the previous lastRefreshTime, so the last successful load time stays shown.
		exception.printStackTrace();
		activity.pullDownListView.onRefreshComplete(activity.lastRefreshTime);
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onSuccess(Object result) {
		ArrayList places = (ArrayList) result;
		// entities and the adapter share the new list, so click positions match the rows.
		activity.entities = places;
		activity.adapter.setItems(places);
		// Time label with month-day and 24-hour time, no year.
		SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
		activity.pullDownListView.onRefreshComplete(timeFormat.format(new Date()));
		// lastRefreshTime keeps the time of the last successful load for onError to show again.
		activity.lastRefreshTime = timeFormat.format(new Date());
		activity.adapter.notifyDataSetChanged();
	}
}
