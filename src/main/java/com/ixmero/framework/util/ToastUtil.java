/*
 * Shows long or short toasts through the application context, so callers need no Activity.
 */
package com.ixmero.framework.util;

import android.widget.Toast;

public final class ToastUtil {
	public static void showLongToast(String text) {
		Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(String text) {
		Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
