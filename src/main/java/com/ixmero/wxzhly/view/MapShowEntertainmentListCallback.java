package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;

/**
 * Stores the loaded list in activity.entertainments and tells the activity. Errors log the stack
 * trace, then call onCategoryLoadFailed.
 */
final class MapShowEntertainmentListCallback extends BaseTaskCallback {
	final MapShowActivity activity;

	private MapShowEntertainmentListCallback(MapShowActivity mapshowactivity) {
		super();
		activity = mapshowactivity;
	}

	MapShowEntertainmentListCallback(MapShowActivity mapshowactivity, byte byte0) {
		this(mapshowactivity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.onCategoryLoadFailed();
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.entertainments = (ArrayList) obj;
		activity.onCategoryLoaded();
	}
}
