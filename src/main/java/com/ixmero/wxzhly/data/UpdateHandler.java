/*
 * Job for addFavorite. It saves an item and turns the outcome into the owner's successCode or
 * failureCode instead of throwing.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.FrameworkException;

final class UpdateHandler implements TaskJob{
	
	final TaskStateAction owner;
	
	UpdateHandler(TaskStateAction m) {
		owner = m;
	}
	
	private Integer invoke(Object[] params) {
		try {
			// params[0] is parsed as a long and params[1] as an int; parse failures are not
			// FrameworkExceptions, so they escape.
			owner.service.saveItem(Long.valueOf(params[0].toString()), Integer.parseInt(params[1].toString()), params[2].toString());
		} catch (FrameworkException e) {
			return owner.failureCode;
		}
		
		return owner.successCode;
	}
	
	@Override
	public final Object doWork(Object[] params) {
		return invoke(params);
	}
}
