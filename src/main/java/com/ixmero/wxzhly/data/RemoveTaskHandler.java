/*
 * Job for DeleteAction code 1. It passes the string form of params[0] to loadFilterOptions on the
 * owner's FilterApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class RemoveTaskHandler implements TaskJob{
	
	final DeleteAction owner;
	
	RemoveTaskHandler(DeleteAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.loadFilterOptions(params[0].toString());
	}
}
