/*
 * Work run off the UI thread by TaskExecutor; its checked exceptions reach the callback's onError.
 */
package com.ixmero.framework.a;

import com.ixmero.framework.c.DatabaseException;
import com.ixmero.framework.c.HttpException;

public abstract interface TaskJob {
	public abstract Object doWork(Object... args) throws DatabaseException, HttpException;
}
