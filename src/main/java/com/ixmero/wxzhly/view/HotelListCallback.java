/*
 * Completion callback for loading the whole hotel list into HotelActivity. On success it stores
 * the list as allHotels and displayHotels. A list of 20 or fewer is shown whole; a longer one is
 * shown one page at a time through filteredHotels. It then ends the pull-to-refresh with a fresh
 * timestamp. On failure it removes the footer, ends the refresh with the previous lastRefreshTime
 * and shows a network-error toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.HotelEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class HotelListCallback extends BaseTaskCallback {
	final HotelActivity activity;

	private HotelListCallback(HotelActivity activity) {
		super();
		this.activity = activity;
	}

	HotelListCallback(HotelActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.isLoading = true;
		activity.listView.removeFooterView(activity.footerView);
		activity.loadState = 1;
		activity.pullDownList.onRefreshComplete(activity.lastRefreshTime);
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onSuccess(Object result) {
		// result must be an ArrayList of HotelEntity.
		ArrayList hotels = (ArrayList) result;
		activity.isLoading = false;
		activity.allHotels = hotels;
		activity.displayHotels = activity.allHotels;
		activity.totalCount = activity.allHotels.size();

		// loadState becomes 1 when only the first page is shown and 2 when all hotels are. For
		// example, 35 hotels with a pageSize of 10 put hotels 0 to 9 into filteredHotels.
		if (activity.totalCount > 20) {
			activity.filteredHotels.clear();

			// pageSize must not exceed totalCount, or get throws; with more than 20 hotels, any
			// pageSize up to 21 fits.
			for (int index = 0; index < activity.pageSize; index++) {
				activity.filteredHotels.add((HotelEntity) activity.allHotels
						.get(index));
			}
			activity.adapter.setItems(activity.filteredHotels);
			activity.loadState = 1;
		} else {
			activity.adapter.setItems(hotels);
			activity.loadState = 2;
		}
		activity.listView.removeFooterView(activity.footerView);
		// Formats like "03-07 14:05:09". The same text goes into lastRefreshTime, which onError
		// shows as the update time.
		SimpleDateFormat format = new SimpleDateFormat(
				"MM-dd HH:mm:ss");
		activity.pullDownList.onRefreshComplete(format.format(new Date()));
		activity.lastRefreshTime = format.format(new Date());
		activity.adapter.notifyDataSetChanged();
	}

}
