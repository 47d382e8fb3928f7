/*
 * Job for ReportAction code 3. It calls queryRooms with the string forms of params[0], params[1]
 * and params[2], in that order; a null entry throws first.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class DeleteReportHandler implements TaskJob{
	
	final ReportAction owner;
	
	DeleteReportHandler(ReportAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.queryRooms(params[0].toString(), params[1].toString(), params[2].toString());
	}
}
