package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

final class StartHandler implements TaskJob{
	
	final TaskStateAction owner;
	
	StartHandler(TaskStateAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadFavoriteAttractions may pass null; returns getAttractions from the owner's
	 * service.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException,
			HttpException {
		return owner.service.getAttractions();
	}
}
