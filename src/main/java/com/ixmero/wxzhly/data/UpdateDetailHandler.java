/*
 * Job for DetailAction code 2. It fetches one shopping from the owner's ShoppingApi, keyed by the
 * string form of params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class UpdateDetailHandler implements TaskJob{
	
	final DetailAction owner;
	
	UpdateDetailHandler(DetailAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getShopping(params[0].toString());
	}
}
