/*
 * Runs the OverviewApi listOverviews call as task code 1, through the inherited executeTask with a
 * ClearAllHandler job and null params.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.OverviewApi;

public final class ClearAllAction extends TaskManager{
	OverviewApi service;
	
	public ClearAllAction() {
		service = new OverviewApi();
	}
	
	public void loadOverviews(TaskCallback callback) {
		executeTask(1, callback, new ClearAllHandler(this), null);
	}
}
