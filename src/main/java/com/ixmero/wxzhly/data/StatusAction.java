/*
 * Runs the InfoService fetchVersion call as task code 1. Unlike the null-param loaders, it passes
 * an empty Void array.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.InfoService;

public final class StatusAction extends TaskManager{
	InfoService service;
	
	public StatusAction() {
		service = new InfoService();
	}
	
	public void loadVersion(TaskCallback callback) {
		executeTask(1, callback, new ReadStatusHandler(this), new Void[0]);
	}
}
