package com.ixmero.wxzhly.view;

import com.app.entity.RecordEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.widget.DayPickerDialog;

/**
 * Continues from ItineraryExistsCallback once the spot is known not to be in the itinerary yet.
 */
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
		// Null data means there is no itinerary yet, so the user is asked to create one first.
		activity.spotInfo = (RecordEntity)data;
		if (activity.spotInfo == null) {
			ToastUtil.showLongToast("请先创建行程");
		} else {
			// These fields are copied onto the activity so the day listener can rebuild the full
			// itinerary payload.
			activity.visitDate = activity.spotInfo.getTimestamp();
			activity.ticketCount = activity.spotInfo.getPageIndex();
			activity.reviewCount = activity.spotInfo.getPageSize();
			activity.tagName = activity.spotInfo.getTitle();
			activity.stockCount = activity.spotInfo.getRetryCount();
			activity.params = activity.spotInfo.getExtras();
			
			activity.infoPanel = new DayPickerDialog(activity);
			// The picker offers ticketCount days, each counted from visitDate.
			activity.infoPanel.setDayCount(activity.ticketCount);
			activity.infoPanel.show();
			activity.infoPanel.setDayPickListener(new ItineraryDayPickListener(this));
		}
	}

}
