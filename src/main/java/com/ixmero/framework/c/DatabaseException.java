/*
 * Checked database failure; Database.open wraps the SQLException it catches in this type.
 */
package com.ixmero.framework.c;

public final class DatabaseException extends FrameworkException {

	public DatabaseException() {
	}

	public DatabaseException(Exception e) {
		super(e);
	}

	public DatabaseException(String message, Exception cause) {
		super(message, cause);
	}

}
