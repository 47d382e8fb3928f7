/*
 * Job for ConfigAction code 1. It ignores params and returns listHotels from the owner's HotelApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class GetConfigHandler implements TaskJob{
	
	final ConfigAction owner;
	
	GetConfigHandler(ConfigAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listHotels();
	}
}
