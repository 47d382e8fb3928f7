/*
 * Takes the loaded itinerary record and asks the user to create an itinerary first if the record
 * is null. Otherwise it copies the record's fields into the activity and opens a DayPickerDialog.
 * The picked day then goes to ItineraryDayPickListener, which adds the spot and saves.
 */
package com.ixmero.wxzhly.view;

import com.app.entity.RecordEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.widget.DayPickerDialog;

final class ItineraryLoadCallback extends BaseTaskCallback {
	final ScenicSpotDetailActivity activity;
	
	private ItineraryLoadCallback(final ScenicSpotDetailActivity activity) {
		this.activity = activity;
	}
	
	ItineraryLoadCallback(final ScenicSpotDetailActivity activity, final byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onError(final FrameworkException e) {
		e.printStackTrace();
	}
	
	@Override
	public final void onSuccess(final Object data) {
		activity.journey = (RecordEntity)data;
		if (activity.journey == null) {
			ToastUtil.showLongToast("请先创建行程");
		} else {
			// The record's generic fields carry the itinerary: timestamp is the start date, page
			// index the day count, page size the room count, title the hotel name, retry count the
			// hotel id, and extras the spots per date.
			activity.startDate = activity.journey.getTimestamp();
			activity.days = activity.journey.getPageIndex();
			activity.roomCount = activity.journey.getPageSize();
			activity.hotelName = activity.journey.getTitle();
			activity.hotelId = activity.journey.getRetryCount();
			activity.scenicSpotsByDate = activity.journey.getExtras();
			
			activity.dayPicker = new DayPickerDialog(activity);
			// The picker offers the itinerary's days, each counted from startDate.
			activity.dayPicker.setDayCount(activity.days);
			activity.dayPicker.show();
			activity.dayPicker.setDayPickListener(new ItineraryDayPickListener(this));
		}
	}

}
