package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.ShoppingApi;

public final class DetailAction extends TaskManager{
	ShoppingApi service;
	
	public DetailAction() {
		service = new ShoppingApi();
	}
	
	public void getDetail(TaskCallback callback) {
		executeTask(1, callback, new GetDetailHandler(this), null);
	}

	/**
	 * updateDetail needs params[0] for getShopping; getDetail passes null because listShoppings
	 * takes nothing.
	 */
	public void updateDetail(TaskCallback callback, Object[] params) {
		executeTask(2, callback, new UpdateDetailHandler(this), params);
	}
}
