/*
 * Holds a token with a boxed timestamp and count; being Long and Integer objects, they stay null
 * rather than 0 until set.
 */
package com.app.entity;

public final class TokenEntity {
	
	private String token;
	
	private Long timestamp;
	
	private Integer count;

	public final Long getTimestamp() {
		return timestamp;
	}

	public final void setCount(Integer count) {
		this.count = count;
	}

	public final void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getToken() {
		return token;
	}
	
}
