/*
 * Job for DownloadAction code 1. It ignores params and returns listEntertainments from the owner's
 * EntertainmentApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class DownloadInfoHandler implements TaskJob{
	
	final DownloadAction owner;
	
	DownloadInfoHandler(DownloadAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listEntertainments();
	}
}
