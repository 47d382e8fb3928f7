/*
 * Handles the restaurant category request. On success it copies the list in the second element of
 * the returned Object[] into the activity's categories array and opens the category dialog. On
 * error it dismisses the progress dialog and shows a toast.
 */
package com.ixmero.wxzhly.view;

import java.util.ArrayList;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

final class RestaurantCategoriesCallback extends BaseTaskCallback {
	final RestaurantActivity activity;

	private RestaurantCategoriesCallback(RestaurantActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.progressDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	public final void onSuccess(Object data) {
		// Index 1 must hold an ArrayList of String; anything else throws a ClassCastException
		// here.
		Object[] datas = (Object[]) data;
		activity.loadedCategories = (ArrayList) datas[1];
		int len = activity.loadedCategories.size();
		activity.categories = new String[len];
		for (int i = 0; i < len; i++) {
			activity.categories[i] = (String) activity.loadedCategories.get(i);
		}
		activity.progressDialog.dismiss();
		activity.showCategoryDialog();
	}

	/**
	 * The byte argument is unused; it only lets package code reach the private constructor.
	 */
	RestaurantCategoriesCallback(RestaurantActivity activity, byte ignored) {
		this(activity);
	}
}
