/*
 * Completion callback for a delete task of HomeBaseDetailType2Activity. A result of 1 logs the
 * success and sets one SwitchSettings flag to true, picked by activity.itemCode from 1 to 5. Other
 * results, other codes and errors change nothing.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.Logger;
import com.app.settings.SwitchSettings;

// 删除
final class Type2DeleteCallback extends BaseTaskCallback {
	final HomeBaseDetailType2Activity activity;

	private Type2DeleteCallback(HomeBaseDetailType2Activity activity) {
		super();
		this.activity = activity;
	}

	Type2DeleteCallback(HomeBaseDetailType2Activity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
	}

	@Override
	public final void onSuccess(Object obj) {
		// obj must be a non-null Integer, or this cast throws.
		if (((Integer) obj).intValue() == 1) {
			Logger.debug("数据库删除操作正确");
			// For example, itemCode 2 calls setVibrateEnabled(true).
			switch (activity.itemCode) {
			case 1:
				SwitchSettings.setSoundEnabled(true);
				break;
			case 2:
				SwitchSettings.setVibrateEnabled(true);
				break;
			case 3:
				SwitchSettings.setNotifyEnabled(true);
				break;
			case 4:
				SwitchSettings.setAutoSync(true);
				break;
			case 5:
				SwitchSettings.setDarkMode(true);
				break;
			}
		}
	}

}
