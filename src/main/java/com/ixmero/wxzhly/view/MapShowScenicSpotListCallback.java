package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;

/**
 * Stores the loaded list in activity.scenicSpots and tells the activity. Errors log the stack
 * trace, then call onCategoryLoadFailed.
 */
final class MapShowScenicSpotListCallback extends BaseTaskCallback {
	final MapShowActivity activity;

	private MapShowScenicSpotListCallback(MapShowActivity mapshowactivity) {
		super();
		activity = mapshowactivity;
	}

	MapShowScenicSpotListCallback(MapShowActivity mapshowactivity, byte byte0) {
		this(mapshowactivity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.onCategoryLoadFailed();
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.scenicSpots = (ArrayList) obj;
		activity.onCategoryLoaded();
	}
}
