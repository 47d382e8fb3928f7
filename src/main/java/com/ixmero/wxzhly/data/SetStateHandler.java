/*
 * Job for ControlAction code 2. It fetches one scenic spot keyed by the string form of params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class SetStateHandler implements TaskJob {
	
	final ControlAction owner;
	
	SetStateHandler(ControlAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getScenicSpot(params[0].toString());
	}
}
