/*
 * Timeout from HttpRequester.execute; the two-argument form makes detail the message, not the
 * detail field.
 */
package com.ixmero.framework.c;

public final class RequestTimeoutException extends HttpException {

	public RequestTimeoutException() {
	}

	public RequestTimeoutException(String detail) {
		super(detail);
	}

	public RequestTimeoutException(String detail, Exception cause) {
		super(detail, cause);
	}

}
