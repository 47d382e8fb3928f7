/*
 * Receives a job's outcome: TaskExecutor calls one of these two methods when a job finishes
 * without being cancelled.
 */
package com.ixmero.framework.a;

import com.ixmero.framework.c.FrameworkException;

/**
 * 任务完成或出错时的回调
 */
public abstract interface TaskCallback {
	public abstract void onError(FrameworkException error);

	public abstract void onSuccess(Object object);
}
