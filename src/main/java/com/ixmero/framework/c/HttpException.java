/*
 * HTTP failure; the one-string constructor fills detail rather than the exception message, which
 * then stays null.
 */
package com.ixmero.framework.c;

public class HttpException extends FrameworkException {
	protected String detail = null;

	public HttpException() {
	}

	public HttpException(Exception e) {
		super(e);
	}

	public HttpException(String detail) {
		this.detail = detail;
	}

	public HttpException(String message, Exception cause) {
		super(message, cause);
	}
}
