/*
 * Job for StopAction code 1. It ignores params and returns getWeather from the owner's
 * WeatherService.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class StopHandler implements TaskJob{
	
	final StopAction owner;
	
	StopHandler(StopAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getWeather();
	}
}
