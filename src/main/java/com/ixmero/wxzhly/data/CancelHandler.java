package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

final class CancelHandler implements TaskJob{
	
	final TaskStateAction owner;
	
	CancelHandler(TaskStateAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadFavoriteEntertainments may pass null; returns getEntertainments from
	 * the owner's service.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException,
			HttpException {
		return owner.service.getEntertainments();
	}
}
