/*
 * Job for DownloadAction code 2. It fetches one entertainment from the owner's EntertainmentApi,
 * keyed by the string form of params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class StartDownloadHandler implements TaskJob{
	
	final DownloadAction owner;
	
	StartDownloadHandler(DownloadAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getEntertainment(params[0].toString());
	}
}
