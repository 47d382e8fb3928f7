/*
 * Runs one TaskJob on an AsyncTask background thread and reports the outcome to a TaskCallback.
 * doInBackground keeps any FrameworkException from the job in a field rather than letting it
 * escape. onPostExecute then calls onError or onSuccess and removes this executor's key from its
 * TaskManager's map.
 */
package com.ixmero.framework.a;

import android.os.AsyncTask;

import com.ixmero.framework.c.FrameworkException;

final class TaskExecutor extends AsyncTask {
	private final TaskCallback listener;
	private final TaskJob job;
	private final String key;
	private FrameworkException error = null;
	final TaskManager owner;

	TaskExecutor(TaskManager manager, TaskCallback callback, TaskJob taskJob, String taskKey) {
		this.owner = manager;
		this.listener = callback;
		this.job = taskJob;
		this.key = taskKey;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		Object result = null;
		try {
			result = job.doWork(args);
		} catch (FrameworkException e) {
			error = e;
		}
		return result;
	}

	/**
	 * AsyncTask skips onPostExecute after a cancel, so a cancelled task calls no callback and
	 * leaves key removal to TaskManager.
	 */
	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (error == null)
			listener.onSuccess(result);
		else {
			listener.onError(error);
			error = null;
		}
		owner.tasks.remove(key);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
