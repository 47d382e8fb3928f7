/*
 * Wraps one EntertainmentApi in two task entry points. Code 1 lists entertainments with null
 * params, and code 2 fetches one entertainment keyed by params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.EntertainmentApi;

public final class DownloadAction extends TaskManager{
	EntertainmentApi service;
	
	public DownloadAction() {
		service = new EntertainmentApi();
	}
	
	public void loadEntertainments(TaskCallback callback) {
		executeTask(1, callback, new DownloadInfoHandler(this), null);
	}

	/**
	 * params[0] goes to getEntertainment; loadEntertainments passes null because its handler reads
	 * nothing.
	 */
	public void loadEntertainment(TaskCallback callback, Object[] params) {
		// A null array or a null first entry makes StartDownloadHandler throw when it calls
		// toString.
		executeTask(2, callback, new StartDownloadHandler(this), params);
	}
}
