/*
 * Job for FileListAction code 2. It fetches one dining room from the owner's DiningRoomApi, keyed
 * by the string form of params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class DeleteFileHandler implements TaskJob{
	
	final FileListAction owner;
	
	DeleteFileHandler(FileListAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.getDiningRoom(params[0].toString());
	}
}
