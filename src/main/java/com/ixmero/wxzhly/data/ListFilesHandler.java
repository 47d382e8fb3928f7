/*
 * Job for FileListAction code 1. It ignores params and returns listDiningRooms from the owner's
 * DiningRoomApi.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ListFilesHandler implements TaskJob{
	
	final FileListAction owner;
	
	ListFilesHandler(FileListAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.listDiningRooms();
	}
}
