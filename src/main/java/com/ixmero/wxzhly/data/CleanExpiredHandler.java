/*
 * Job for CleanAction code 1. It ignores params and returns listExhibitions from the owner's
 * ExhibitionApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class CleanExpiredHandler implements TaskJob{
	
	final CleanAction owner;
	
	CleanExpiredHandler(CleanAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listExhibitions();
	}
}
