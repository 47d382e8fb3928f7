/*
 * Job for ScheduleAction code 1. It returns getRoutes from the owner's RouteService, and lets any
 * HttpException pass out of doWork.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class LoadHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	LoadHandler(ScheduleAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params; loadRoutes passes null.
	 */
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getRoutes();
	}
}
