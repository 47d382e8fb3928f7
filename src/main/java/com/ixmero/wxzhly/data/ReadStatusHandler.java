package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ReadStatusHandler implements TaskJob{
	
	final StatusAction owner;
	
	ReadStatusHandler(StatusAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so the empty array from loadVersion is fine.
	 */
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.fetchVersion();
	}
}
