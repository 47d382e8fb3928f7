package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;

final class ClearHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	ClearHandler(ScheduleAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so clearItinerary may pass null; returns the service's clearItinerary.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException {
		return owner.service.clearItinerary();
	}
}
