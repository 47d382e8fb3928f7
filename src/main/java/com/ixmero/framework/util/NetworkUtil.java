/*
 * Checks for a connected active network and finds the external storage path, both through the
 * context held by MyApplication.
 */
package com.ixmero.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public final class NetworkUtil {
	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/** The external storage path when it is mounted, "" otherwise. */
	public static String getExternalStoragePath() {
		// Any state other than mounted, including mounted read-only, gives the empty path.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return "";
	}
}
