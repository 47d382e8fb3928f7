/*
 * Job for TaskQueryAction code 1. It passes the string form of params[0] to loadNews on the
 * owner's NewsService.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class QueryTaskHandler implements TaskJob{
	
	final TaskQueryAction owner;
	
	QueryTaskHandler(TaskQueryAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.loadNews(params[0].toString());
	}
}
