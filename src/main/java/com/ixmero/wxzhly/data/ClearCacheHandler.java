/*
 * Job for CacheClearAction code 1. It ignores params and returns listConsults from the owner's
 * ConsultApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ClearCacheHandler implements TaskJob{
	
	final CacheClearAction owner;
	
	ClearCacheHandler(CacheClearAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listConsults();
	}
}
