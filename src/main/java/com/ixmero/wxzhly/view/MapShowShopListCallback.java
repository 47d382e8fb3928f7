package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;

/**
 * Stores the loaded list in activity.shoppingList and tells the activity. Errors log the stack
 * trace, then call onCategoryLoadFailed.
 */
final class MapShowShopListCallback extends BaseTaskCallback {
	final MapShowActivity activity;

	private MapShowShopListCallback(MapShowActivity mapshowactivity) {
		super();
		activity = mapshowactivity;
	}

	MapShowShopListCallback(MapShowActivity mapshowactivity, byte byte0) {
		this(mapshowactivity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.onCategoryLoadFailed();
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.shoppingList = (ArrayList) obj;
		activity.onCategoryLoaded();
	}
}
