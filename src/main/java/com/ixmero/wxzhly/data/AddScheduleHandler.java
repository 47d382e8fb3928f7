/*
 * This is the job for ScheduleAction code 2. It plans an itinerary through the owner's
 * RouteService and returns that service's result unchanged.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

import java.util.ArrayList;
import java.util.Date;

final class AddScheduleHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	AddScheduleHandler(ScheduleAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws DatabaseException,
			HttpException {
		// The layout is: [0] a Date, [1] an int string, [2] an ArrayList, [3] an int string, [4] a
		// string and [5] an int string.
		return owner.service.planItinerary((Date)params[0], Integer.valueOf(params[1].toString()), 
				 (ArrayList) params[2], Integer.valueOf(params[3].toString()), params[4].toString(), Integer.valueOf(params[5].toString()));
	}
}
