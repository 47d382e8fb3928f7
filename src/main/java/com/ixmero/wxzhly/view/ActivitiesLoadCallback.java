/*
 * Handles the result of loading the activity list: both paths close the progress dialog, a failure
 * shows a network toast and reveals the refresh button, and a success stores the list on the
 * activity and renders it.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

import java.util.ArrayList;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.ToastUtil;

/**
 * 活动列表加载回调
 */
final class ActivitiesLoadCallback extends BaseTaskCallback {
	
	final ActivitiesActivity activity; 
	
	ActivitiesLoadCallback(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.progressDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
		// Showing the button gives the user a way to retry after a failed load.
		activity.refreshButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The result must be non-null, since it is logged with toString before showActivities reads
	 * it from the activity.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		ArrayList exhibits = (ArrayList) result;
		activity.exhibits = exhibits;
		Logger.debug("返回数据 " + activity.exhibits.toString());
		activity.progressDialog.dismiss();
		activity.showActivities();
		activity.refreshButton.setVisibility(View.GONE);
	}

}
