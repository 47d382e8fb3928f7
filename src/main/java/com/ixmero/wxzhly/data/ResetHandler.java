package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ResetHandler implements TaskJob{
	
	final ControlAction owner;
	
	ResetHandler(ControlAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadScenicSpotTags passes null and gets listScenicSpotTags.
	 */
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listScenicSpotTags();
	}
}
