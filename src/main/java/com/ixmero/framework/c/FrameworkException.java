/*
 * Root checked exception of the framework; TaskExecutor passes any caught instance to
 * TaskCallback.onError.
 */
package com.ixmero.framework.c;

public class FrameworkException extends Exception {
	public FrameworkException() {
	}

	public FrameworkException(Exception e) {
		super(e);
	}

	public FrameworkException(String message, Exception cause) {
		super(message, cause);
	}
}
