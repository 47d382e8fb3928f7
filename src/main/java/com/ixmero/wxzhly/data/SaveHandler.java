/*
 * Job for ReportAction code 1. It passes the string forms of params[0] through params[8] to
 * submitOrder, keeping their order.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class SaveHandler implements TaskJob{
	
	final ReportAction owner;
	
	SaveHandler(ReportAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		// Any array shorter than nine entries throws ArrayIndexOutOfBoundsException before the
		// service is reached.
		return owner.service.submitOrder(params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString(), 
				params[4].toString(), params[5].toString(), params[6].toString(), params[7].toString(), params[8].toString());
	}
}
