/*
 * Job for ConfigAction code 2. It fetches one hotel from the owner's HotelApi, keyed by the string
 * form of params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class SetConfigHandler implements TaskJob {
	
	final ConfigAction owner;
	
	SetConfigHandler(ConfigAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getHotel(params[0].toString());
	}
}
