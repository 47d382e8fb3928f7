/*
 * Job for ClearAllAction code 1. It ignores params and returns listOverviews from the owner's
 * OverviewApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ClearAllHandler implements TaskJob{
	
	final ClearAllAction owner;
	
	ClearAllHandler(ClearAllAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listOverviews();
	}
}
