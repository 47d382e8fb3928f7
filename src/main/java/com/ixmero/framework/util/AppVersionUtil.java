/*
 * Reads the installed app's versionCode from the package manager.
 */
package com.ixmero.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtil {
	/** The installed versionCode; 1 when it can't be read. */
	public static int getVersionCode() {
		// Uses the context MyApplication stores in onCreate, so this must not run before the
		// application is created.
		Context context = MyApplication.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}
}
