/*
 * Handles the check of whether the current spot is already in the itinerary. A true result shows a
 * toast saying it is there. A false result loads the itinerary with ItineraryLoadCallback, which
 * leads to the day picker.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

final class ItineraryExistsCallback extends BaseTaskCallback {
	final ScenicSpotDetailActivity activity;
	
	private ItineraryExistsCallback(final ScenicSpotDetailActivity activity) {
		this.activity = activity;
	}
	
	ItineraryExistsCallback(final ScenicSpotDetailActivity activity, final byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onError(final FrameworkException e) {
		e.printStackTrace();
	}
	
	@Override
	public final void onSuccess(final Object data) {
		if (((Boolean)data).booleanValue()) {
			ToastUtil.showLongToast("行程已存在该景点");
		} else {
			// The load starts only when the spot is absent, so a duplicate never reaches the day
			// picker.
			activity.journeyLoader.loadItinerary(new ItineraryLoadCallback(activity, (byte) 0));
		}
	}
	
}
