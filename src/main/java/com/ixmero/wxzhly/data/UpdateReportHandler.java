/*
 * Job for ReportAction code 2. It passes the string forms of params[0] through params[7] to
 * submitBooking, keeping their order.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class UpdateReportHandler implements TaskJob{
	
	final ReportAction owner;
	
	UpdateReportHandler(ReportAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		// Any null entry or an array shorter than eight throws before submitBooking runs.
		return owner.service.submitBooking(params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString(), params[4].toString(), 
				params[5].toString(), params[6].toString(), params[7].toString());
	}
}
