/*
 * Handles the restaurant list load. On success it stores the list as allRestaurants and
 * currentList, shows either a first page or the whole list, records the refresh time and redraws.
 * On error it sets loadFailed and ends the pull-to-refresh with the stored time. Both paths remove
 * the loading footer.
 */
package com.ixmero.wxzhly.view;

import com.app.entity.DiningRoomEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 餐饮列表数据加载后
 */
final class RestaurantLoadCallback extends BaseTaskCallback {
	final RestaurantActivity activity;

	private RestaurantLoadCallback(RestaurantActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Marks the failure and drops the footer. It restores the previously stored refresh time instead
	 * of a new one.
	 */
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.loadFailed = true;
		activity.listView.removeFooterView(activity.footerView);
		activity.loadState = 1;
		activity.pullDownListView.onRefreshComplete(activity.lastRefreshTime);
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	public final void onSuccess(Object data) {
		ArrayList list = (ArrayList) data;
		activity.loadFailed = false;
		activity.allRestaurants = list;
		// currentList stays on allRestaurants even when paged; the shown page is its prefix in the
		// same order, so a clicked position maps to the same restaurant.
		activity.currentList = activity.allRestaurants;
		activity.total = activity.allRestaurants.size();

		// More than 20 restaurants shows only the first pageSize of them, e.g. 35 with pageSize 20
		// shows indices 0 to 19. The loop reads by index, so pageSize must not exceed total.
		if (activity.total > 20) {
			activity.searchResults.clear();
			for (int i = 0; i < activity.pageSize; i++) {
				activity.searchResults.add((DiningRoomEntity) activity.allRestaurants.get(i));
			}
			activity.adapter.setItems(activity.searchResults);
			activity.loadState = 1;
		} else {
			activity.adapter.setItems(list);
			// The whole list fits, so loadState is set to 2 rather than 1.
			activity.loadState = 2;
		}
		activity.listView.removeFooterView(activity.footerView);
		// The formatted time is shown on the refresh header and kept in lastRefreshTime for
		// onError to reuse.
		SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd HH:mm:ss");

		activity.pullDownListView.onRefreshComplete(formatDate.format(new Date()));
		activity.lastRefreshTime = formatDate.format(new Date());
		activity.adapter.notifyDataSetChanged();
	}

	RestaurantLoadCallback(RestaurantActivity activity, byte ignored) {
		this(activity);
	}
}
