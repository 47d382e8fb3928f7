/*
 * Handles the order submission result. A null result or "-1" shows a failure toast. Any other
 * order id shows a success toast and closes the order screen. The error path also dismisses the
 * progress dialog and shows a network toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.ToastUtil;

final class ScenicSpotOrderSubmitCallback extends BaseTaskCallback {
	final ScenicSpotOrderActivity activity;
	
	private ScenicSpotOrderSubmitCallback(final ScenicSpotOrderActivity activity) {
		this.activity = activity;
	}
	
	ScenicSpotOrderSubmitCallback(final ScenicSpotOrderActivity activity, final byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onError(final FrameworkException e) {
		e.printStackTrace();
		activity.progressDialog.dismiss();
		ToastUtil.showLongToast("订单提交失败，请检查网络");
	}
	
	@Override
	public final void onSuccess(final Object data) {
		Logger.error(String.valueOf(data).trim());
		String orderId = (String)data;
		// The id is trimmed before comparing, so " -1 " also counts as a failure.
		if (orderId == null || orderId.trim().equals("-1")) {
			ToastUtil.showLongToast("订单提交失败");
		} else {
			ToastUtil.showLongToast("订单提交成功，待审核通过后会以短信形式通知您！");
			activity.finish();
		}
		// finish does not end this method, so the dialog is still dismissed after a successful
		// submit.
		activity.progressDialog.dismiss();
	}
}
