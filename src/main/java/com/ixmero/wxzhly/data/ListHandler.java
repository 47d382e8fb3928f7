/*
 * Job for ListAction code 1. It passes the string form of params[0] to loadGalleryItems on the
 * owner's ScenicSpotService.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskJob;
import com.ixmero.framework.c.HttpException;

final class ListHandler implements TaskJob{
	
	final ListAction owner;
	
	ListHandler(ListAction m) {
		owner = m;
	}
	
	@Override
	public final Object doWork(Object[] params) throws HttpException {
		return owner.service.loadGalleryItems(params[0].toString());
	}
}
