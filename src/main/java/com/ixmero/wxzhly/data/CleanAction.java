/*
 * Runs the ExhibitionApi listExhibitions call as task code 1, through the inherited executeTask
 * with a CleanExpiredHandler job and null params.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.ExhibitionApi;

public final class CleanAction extends TaskManager{
	ExhibitionApi service;
	
	public CleanAction() {
		service = new ExhibitionApi();
	}
	
	public void loadExhibitions(TaskCallback callback) {
		executeTask(1, callback, new CleanExpiredHandler(this), null);
	}
}
