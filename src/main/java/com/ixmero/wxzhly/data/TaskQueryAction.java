/*
 * Runs the NewsService loadNews call as task code 1. The QueryTaskHandler job reads params[0], so
 * that entry must be non-null.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.NewsService;

public final class TaskQueryAction extends TaskManager{
	NewsService service;
	
	public TaskQueryAction() {
		service = new NewsService();
	}
	
	public void loadNews(TaskCallback callback, Object[] params) {
		executeTask(1, callback, new QueryTaskHandler(this), params);
	}
}
