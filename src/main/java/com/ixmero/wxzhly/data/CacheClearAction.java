/*
 * Runs the ConsultApi listConsults call as task code 1, through the inherited executeTask with a
 * ClearCacheHandler job and no params.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.ConsultApi;

public final class CacheClearAction extends TaskManager{
	ConsultApi service;
	
	public CacheClearAction() {
		service = new ConsultApi();
	}
	
	public void loadConsults(TaskCallback callback) {
		executeTask(1, callback, new ClearCacheHandler(this), null);
	}
}
