/*
 * Keeps at most one TaskExecutor per integer task id, keyed by the id's decimal string.
 */
package com.ixmero.framework.a;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskManager {
	// 处理任务的容器 
	ConcurrentHashMap tasks = new ConcurrentHashMap();
	
	/**
	 * Cancels each task with interruption and empties the map; cancelled tasks call no callback.
	 */
	public final void cancelAll() { // 取消所有任务
		Iterator it = this.tasks.entrySet().iterator();
		while (it.hasNext()) {
			AsyncTask task = (AsyncTask) ((Map.Entry)it.next()).getValue();
			if (task != null)
				task.cancel(true);
			it.remove();
		}
	}
	
	/**
	 * A null callback makes the call return without running the job. An id already in the map has
	 * its task cancelled with interruption and replaced, so only the newest job for that id
	 * reports back.
	 */
	protected final void executeTask(int taskId, TaskCallback callback, TaskJob job, Object... args)
	{
		String taskIdStr = String.valueOf(taskId);
		if ((callback == null) || (taskIdStr == null))
			return;
		TaskExecutor executor = new TaskExecutor(this, callback, job, taskIdStr);
		if (this.tasks.containsKey(taskIdStr)) {
			((AsyncTask) this.tasks.get(taskIdStr)).cancel(true);
			this.tasks.remove(taskIdStr);
		}
		this.tasks.put(taskIdStr, executor);
		executor.execute(args);
	}
}
