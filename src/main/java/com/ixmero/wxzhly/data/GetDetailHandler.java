/*
 * Job for DetailAction code 1. It ignores params and returns listShoppings from the owner's
 * ShoppingApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class GetDetailHandler implements TaskJob{
	
	final DetailAction owner;
	
	GetDetailHandler(DetailAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listShoppings();
	}
}
