/*
 * Wraps one DiningRoomApi in two task entry points. Code 1 lists dining rooms with null params,
 * and code 2 fetches one room keyed by params[0].
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.DiningRoomApi;

public final class FileListAction extends TaskManager{
	DiningRoomApi service;
	
	public FileListAction() {
		service = new DiningRoomApi();
	}
	
	public void loadDiningRooms(TaskCallback callback) {
		// ListFilesHandler calls listDiningRooms and reads nothing from params.
		executeTask(1, callback, new ListFilesHandler(this), null);
	}

	/**
	 * params[0] becomes the getDiningRoom argument; loadDiningRooms needs no params and passes null.
	 */
	public void loadDiningRoom(TaskCallback callback, Object[] params) {
		// The DeleteFileHandler job turns params[0] into a string, so the entry must be non-null.
		executeTask(2, callback, new DeleteFileHandler(this), params);
	}
}
