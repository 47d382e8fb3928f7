/*
 * Sends debug, info and error messages to Android's log under one fixed tag.
 */
package com.ixmero.framework.util;

import android.util.Log;

public final class Logger {
	/**
	 * One tag for every message, so all of them can be filtered together.
	 */
	private static final String TAG = "wxzhly";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
