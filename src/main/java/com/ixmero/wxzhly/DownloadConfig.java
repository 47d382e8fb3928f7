/*
 * Public static settings that any class can read or overwrite at run time. Only storageRoot is
 * computed, once, when the class is first loaded.
 */
package com.ixmero.wxzhly;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public final class DownloadConfig {
	public static final String dataDirName = "charmwuxi_data" + File.separator;
	/**
	 * External storage path, then a separator, then dataDirName, which already ends in a
	 * separator; a storage path of /sdcard gives /sdcard/charmwuxi_data/.
	 */
	public static final String storageRoot = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ dataDirName;

	public static int notificationId = 0;
	public static int threadCount = 2;
	public static HashMap taskMap = new HashMap();
	public static int maxRetries = 5;
	public static boolean paused = false;
	public static int maxConcurrent = 5;
	public static String downloadPath = "app/download/";
}
