/*
 * Wraps one ShoppingApi in two task entry points. Code 1 lists all shoppings with null params, and
 * code 2 fetches a single shopping keyed by params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.ShoppingApi;

public final class DetailAction extends TaskManager{
	ShoppingApi service;
	
	public DetailAction() {
		service = new ShoppingApi();
	}
	
	public void loadShoppings(TaskCallback callback) {
		// GetDetailHandler calls listShoppings and reads no params.
		executeTask(1, callback, new GetDetailHandler(this), null);
	}

	/**
	 * loadShopping needs params[0] for getShopping; loadShoppings passes null because listShoppings
	 * takes nothing.
	 */
	public void loadShopping(TaskCallback callback, Object[] params) {
		// An empty array would throw in UpdateDetailHandler when it reads params[0].
		executeTask(2, callback, new UpdateDetailHandler(this), params);
	}
}
