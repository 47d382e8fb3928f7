package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ResetHandler implements TaskJob{
	
	final ControlAction owner;
	
	ResetHandler(ControlAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so reset passes null and gets listScenicSpotNames.
	 */
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listScenicSpotNames();
	}
}
