package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

final class PauseHandler implements TaskJob{
	
	final TaskStateAction owner;
	
	PauseHandler(TaskStateAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadFavoriteHotels may pass null; returns getHotels from the owner's service.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException,
			HttpException {
		return owner.service.getHotels();
	}
}
