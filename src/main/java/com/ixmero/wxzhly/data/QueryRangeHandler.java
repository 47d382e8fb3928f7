/*
 * Job for ScheduleAction code 6. It saves an itinerary with a day map supplied by the caller, and
 * returns the result of saveItinerary unchanged.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;

import java.util.Date;
import java.util.HashMap;

final class QueryRangeHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	QueryRangeHandler(ScheduleAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws DatabaseException {
		// The layout is: [0] a Date, [1], [2] and [4] int strings, [3] a string and [5] a HashMap.
		return owner.service.saveItinerary((Date)params[0], Integer.valueOf(params[1].toString()), 
				Integer.valueOf(params[2].toString()), params[3].toString(), Integer.valueOf(params[4].toString()),
				(HashMap) params[5]);
	}
}
