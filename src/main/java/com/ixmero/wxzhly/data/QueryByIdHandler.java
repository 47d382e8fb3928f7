/*
 * Job for ScheduleAction code 7. It parses params[0] as an Integer and returns isInItinerary for
 * it; a non-numeric value throws NumberFormatException first.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;

final class QueryByIdHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	QueryByIdHandler(ScheduleAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws DatabaseException {
		return owner.service.isInItinerary(Integer.valueOf(params[0].toString()));
	}
}
