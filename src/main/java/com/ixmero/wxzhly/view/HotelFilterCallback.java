/*
 * Completion callback for the hotel category request. On success it copies the category list into
 * activity.categories and shows the category dialog. On failure it prints the error and shows a
 * long toast asking the user to check the network. Both paths dismiss activity.loadingDialog
 * first.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

import java.util.ArrayList;

final class HotelFilterCallback extends BaseTaskCallback {
	final HotelActivity activity;

	private HotelFilterCallback(HotelActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	HotelFilterCallback(HotelActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onSuccess(Object result) {
		// result must be an Object[] whose element 1 is an ArrayList of Strings. The copy gives the
		// category dialog its indexes.
		Object[] array = (Object[]) result;
		activity.categoryCache = (ArrayList) array[1];
		int size = activity.categoryCache.size();
		activity.categories = new String[size];
		for (int index = 0; index < size; index++)
			activity.categories[index] = (String) activity.categoryCache
					.get(index);

		// The loading dialog is closed before showCategoryDialog, so the category choice is not
		// shown beneath it.
		activity.loadingDialog.dismiss();
		activity.showCategoryDialog();
	}
}
