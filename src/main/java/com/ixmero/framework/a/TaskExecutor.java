package com.ixmero.framework.a;

import android.os.AsyncTask;

import com.ixmero.framework.c.FrameworkException;

final class TaskExecutor extends AsyncTask {
	private final TaskCallback listener;
	private final TaskJob job;
	private final String key;
	private FrameworkException error = null;
	final TaskManager owner;

	TaskExecutor(TaskManager manager, TaskCallback callback, TaskJob taskJob, String taskStr) {
		this.owner = manager;
		this.listener = callback;
		this.job = taskJob;
		this.key = taskStr;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		Object object = null;
		try {
			object = job.doWork(args);
		} catch (FrameworkException e) {
			error = e;
		}
		return object;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		TaskCallback callback = this.listener;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		if (error == null)
			listener.onSuccess(obj);
		else {
			listener.onError(error);
			error = null;
		}
		((TaskManager)owner).tasks.remove(key);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		TaskCallback callback = this.listener;
	}
}
