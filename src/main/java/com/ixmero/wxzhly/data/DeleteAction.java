/*
 * Runs the FilterApi loadFilterOptions call as task code 1. A RemoveTaskHandler job reads
 * params[0], so params must hold at least one non-null entry.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.FilterApi;

public final class DeleteAction extends TaskManager{
	FilterApi service;
	
	public DeleteAction() {
		service = new FilterApi();
	}
	
	public void loadFilterOptions(TaskCallback callback, Object[] params) {
		executeTask(1, callback, new RemoveTaskHandler(this), params);
	}
}
