package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

final class FinishHandler implements TaskJob{
	
	final TaskStateAction owner;
	
	FinishHandler(TaskStateAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadFavoriteShoppings may pass null; returns getShoppings from the owner's
	 * service.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException,
			HttpException {
		return owner.service.getShoppings();
	}
}
