/*
 * Holds an int code and a message string, 0 and null until set, with no checks on either.
 */
package com.app.entity;

public final class StatusEntity {
	
	private int code;
	
	private String message;

	public final int getCode() {
		return code;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setCode(int code) {
		this.code = code;
	}


	public final String getMessage() {
		return message;
	}
}
