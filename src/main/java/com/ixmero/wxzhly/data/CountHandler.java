package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;

final class CountHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	CountHandler(ScheduleAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadItinerary may pass null; returns getItinerary.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException {
		return owner.service.getItinerary();
	}
}
