/*
 * Wraps one RouteService in seven task entry points, codes 1 to 7. The entry points route, plan,
 * load, save, clear and check itineraries, and each passes its own code.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.RouteService;

public final class ScheduleAction extends TaskManager{
	RouteService service;
	
	public ScheduleAction() {
		service = new RouteService();
	}
	
	public void loadRoutes(TaskCallback callback) {
		// Codes are not in declaration order: loadItinerary uses 4, and saveTwoDayItinerary uses
		// 3.
		executeTask(1, callback, new LoadHandler(this), null);
	}
	
	public void planItinerary(TaskCallback callback, Object[] params) {
		// params: [0] a Date, [1] an int, [2] an ArrayList, [3] an int, [4] a string, [5] an int.
		executeTask(2, callback, new AddScheduleHandler(this), params);
	}
	
	public void loadItinerary(TaskCallback callback) {
		// CountHandler calls getItinerary and reads no params.
		executeTask(4, callback, new CountHandler(this), null);
	}
	
	/**
	 * Makes the same service call as saveItinerary, but skips params[2] and builds the day map
	 * itself.
	 */
	public void saveTwoDayItinerary(TaskCallback callback, Object[] params) {
		executeTask(3, callback, new AddDailyScheduleHandler(this), params);
	}
	
	public void clearItinerary(TaskCallback callback) {
		// ClearHandler reads no params, so null is passed.
		executeTask(5, callback, new ClearHandler(this), null);
	}

	/**
	 * Takes the day map from params[5].
	 */
	public void saveItinerary(TaskCallback callback, Object[] params) {
		executeTask(6, callback, new QueryRangeHandler(this), params);
	}
	
	public void checkInItinerary(TaskCallback callback, Object[] params) {
		// params[0] must parse as an Integer, because QueryByIdHandler calls Integer.valueOf on
		// it.
		executeTask(7, callback, new QueryByIdHandler(this), params);
	}
}
