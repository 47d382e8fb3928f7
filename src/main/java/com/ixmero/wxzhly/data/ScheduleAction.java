package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.RouteService;

public final class ScheduleAction extends TaskManager{
	RouteService service;
	
	public ScheduleAction() {
		service = new RouteService();
	}
	
	public void load(TaskCallback callback) {
		executeTask(1, callback, new LoadHandler(this), null);
	}
	
	public void addSchedule(TaskCallback callback, Object[] params) {
		executeTask(2, callback, new AddScheduleHandler(this), params);
	}
	
	public void count(TaskCallback callback) {
		executeTask(4, callback, new CountHandler(this), null);
	}
	
	/**
	 * Makes the same saveItinerary call as queryRange, but skips params[2] and builds the day map
	 * itself.
	 */
	public void addDailySchedule(TaskCallback callback, Object[] params) {
		executeTask(3, callback, new AddDailyScheduleHandler(this), params);
	}
	
	public void clear(TaskCallback callback) {
		executeTask(5, callback, new ClearHandler(this), null);
	}

	/**
	 * Takes the day map from params[5].
	 */
	public void queryRange(TaskCallback callback, Object[] params) {
		executeTask(6, callback, new QueryRangeHandler(this), params);
	}
	
	public void queryById(TaskCallback callback, Object[] params) {
		executeTask(7, callback, new QueryByIdHandler(this), params);
	}
}
