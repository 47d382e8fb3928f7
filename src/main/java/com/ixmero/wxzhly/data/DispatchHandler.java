package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class DispatchHandler implements TaskJob{
	
	final ControlAction owner;
	
	DispatchHandler(ControlAction m) {
		owner = m;
	}
	
	/**
	 * Makes the same call as SetStateHandler; only the task code, chosen by the caller, differs.
	 */
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getScenicSpot(params[0].toString());
	}
}
