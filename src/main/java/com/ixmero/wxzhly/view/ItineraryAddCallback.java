/*
 * Receives the result of saving a spot into the itinerary. A true result turns DebugSettings on, a
 * false one shows an add-failed toast, and errors are only printed.
 */
package com.ixmero.wxzhly.view;

import com.app.settings.DebugSettings;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

final class ItineraryAddCallback extends BaseTaskCallback {
	final ScenicSpotDetailActivity activity;
	
	private ItineraryAddCallback(final ScenicSpotDetailActivity activity) {
		this.activity = activity;
	}
	
	ItineraryAddCallback(final ScenicSpotDetailActivity activity, final byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onError(final FrameworkException e) {
		e.printStackTrace();
	}
	
	@Override
	public final void onSuccess(final Object data) {
		// data must be a Boolean; a null value or another type throws here.
		if (((Boolean)data).booleanValue()) {
			DebugSettings.setEnabled(true);
		} else {
			ToastUtil.showLongToast("添加失败");
		}
	}
	
}
