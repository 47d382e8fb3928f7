/*
 * Wraps one ScenicSpotApi with entry points for task codes. Codes 1 and 3 list spots and tags with
 * null params, and code 2 fetches one spot by params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.ScenicSpotApi;

public final class ControlAction extends TaskManager{
	ScenicSpotApi service;
	
	public ControlAction() {
		service = new ScenicSpotApi();
	}
	
	/**
	 * The caller picks the code. DispatchHandler makes the same getScenicSpot(params[0]) call as
	 * the two-argument loadScenicSpot, which always passes 2.
	 */
	public void loadScenicSpot(int code, TaskCallback callback, Object[] params) {
		executeTask(code, callback, new DispatchHandler(this), params);
	}
	
	public void loadScenicSpots(TaskCallback callback) {
		// The list job reads no params, so null is passed here.
		executeTask(1, callback, new GetStateHandler(this), null);
	}
	
	public void loadScenicSpot(TaskCallback callback, Object[] params) {
		// Uses code 2 with SetStateHandler; the three-argument overload can give the same call any
		// code.
		executeTask(2, callback, new SetStateHandler(this), params);
	}
	
	public void loadScenicSpotTags(TaskCallback callback) {
		// Code 3 is used only by this method within ControlAction.
		executeTask(3, callback, new ResetHandler(this), null);
	}
}
