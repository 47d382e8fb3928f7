package com.ixmero.framework.http;

/**
 * The status code (as text) and body of one HTTP reply.
 */
public class HttpResult {
	private final String statusCode;
	private final String body;

	public HttpResult(String statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}

	/** True for a 2xx status. */
	public boolean isSuccess() {
		return statusCode != null && statusCode.startsWith("2") && statusCode.length() == 3;
	}
}
