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

	private MapShowEntertainmentListCallback(MapShowActivity activity) {
		super();
		this.activity = activity;
	}

	MapShowEntertainmentListCallback(MapShowActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.onCategoryLoadFailed();
	}

	@Override
	public final void onSuccess(Object result) {
		activity.entertainments = (ArrayList) result;
		activity.onCategoryLoaded();
	}
}
