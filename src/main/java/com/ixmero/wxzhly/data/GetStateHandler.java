/*
 * Job for ControlAction code 1. It ignores params and returns listScenicSpots from the owner's
 * ScenicSpotApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class GetStateHandler implements TaskJob{
	
	final ControlAction owner;
	
	GetStateHandler(ControlAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listScenicSpots();
	}
}
