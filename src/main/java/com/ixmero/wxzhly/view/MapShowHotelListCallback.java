package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;

/**
 * Stores the loaded list in activity.hotels and tells the activity. Errors log the stack trace,
 * then call onCategoryLoadFailed.
 */
final class MapShowHotelListCallback extends BaseTaskCallback {
	final MapShowActivity activity;

	private MapShowHotelListCallback(MapShowActivity activity) {
		super();
		this.activity = activity;
	}

	MapShowHotelListCallback(MapShowActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.onCategoryLoadFailed();
	}

	@Override
	public final void onSuccess(Object result) {
		activity.hotels = (ArrayList) result;
		activity.onCategoryLoaded();
	}
}
