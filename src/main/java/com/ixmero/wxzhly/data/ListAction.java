package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.ScenicSpotService;

public final class ListAction extends TaskManager{
	ScenicSpotService service;
	
	public ListAction() {
		service = new ScenicSpotService();
	}
	
	/**
	 * params[0] is required, because ListHandler passes its string form to loadGalleryItems.
	 */
	public void getList(TaskCallback callback, Object[] params) {
		executeTask(1, callback, new ListHandler(this), params);
	}
	
}
