/*
 * This is the job for ScheduleAction code 3. It saves an itinerary for params[0] together with a
 * two-day map that it builds itself.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

final class AddDailyScheduleHandler implements TaskJob{
	
	final ScheduleAction owner;
	
	AddDailyScheduleHandler(ScheduleAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws DatabaseException {
		// Reads params 0, 1, 3, 4 and 5 and skips params[2]; indexes 1, 3 and 5 must parse as
		// Integers.
		owner.service.saveItinerary((Date) params[0], 
				Integer.valueOf(params[1].toString()), Integer.valueOf(params[3].toString()), 
				params[4].toString(), Integer.valueOf(params[5].toString()), 
				makeDaySchedule((Date) params[0])
		);
		// Returns true whatever saveItinerary returns; a DatabaseException from it passes out of
		// doWork instead.
		return true;
	}
	
	private HashMap makeDaySchedule(Date date) {
		// 此处将为默认添加两天 自行修改天数长度
		Date nextDay = new Date(date.getTime() + 24*60*60*1000);
		
		// A start of 0 ms gives the keys 0 and 86,400,000, each mapped to its own new empty list.
		HashMap schedules = new HashMap();
		schedules.put(date, new ArrayList());
		schedules.put(nextDay, new ArrayList());
		
		return schedules;
	}
}
