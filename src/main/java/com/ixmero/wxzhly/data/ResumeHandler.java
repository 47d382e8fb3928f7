package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

final class ResumeHandler implements TaskJob{
	
	final TaskStateAction owner;
	
	ResumeHandler(TaskStateAction m) {
		owner = m;
	}
	
	/**
	 * Ignores params, so loadFavoriteDiningRooms may pass null; returns getDiningRooms from the owner's
	 * service.
	 */
	@Override
	public final Object doWork(Object[] params) throws DatabaseException,
			HttpException {
		return owner.service.getDiningRooms();
	}
}
