/*
 * Stores the loaded route, marks created by whether it is null, broadcasts journeytoShow, then
 * selects the stored tab; an error skips the record but still restores the tab and listener.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;

import com.app.entity.RecordEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;

/**
 * 路书加载Callback
 */
final class RouteLoadCallback extends BaseTaskCallback {
	
	final RouteActivity activity;
	
	RouteLoadCallback(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.radioGroup.check(activity.selectedTab);
		activity.showSelectedView();
		activity.radioGroup.setOnCheckedChangeListener(activity.checkListener);
	}

	@Override
	public void onSuccess(Object result) {
		RecordEntity journey = (RecordEntity) result;
		activity.journey = journey;
		activity.sendBroadcast(new Intent("journeytoShow"));
		if (journey == null) {
			activity.created = false;
		} else {
			activity.created = true;
		}
		activity.radioGroup.check(activity.selectedTab);
		activity.showSelectedView();
		// Attaching checkListener after check() keeps this programmatic selection from reaching
		// it, unless it was already attached.
		activity.radioGroup.setOnCheckedChangeListener(activity.checkListener);
	}

}
