/*
 * Runs the WeatherService getWeather call as task code 1, through the inherited executeTask with a
 * StopHandler job and null params.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.WeatherService;

public final class StopAction extends TaskManager{
	WeatherService service;
	
	public StopAction() {
		service = new WeatherService();
	}
	
	public void loadWeather(TaskCallback callback) {
		executeTask(1, callback, new StopHandler(this), null);
	}
}
