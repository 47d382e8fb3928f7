/*
 * Image-load listener for HomeBaseDetailType1Activity. A finished request puts the bitmap that
 * dataLoader holds for the request URL into pictureView. A failure shows a network-error toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.ToastUtil;

final class Type1ImageListener implements LoadListener {
	final HomeBaseDetailType1Activity activity;

	Type1ImageListener(HomeBaseDetailType1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailed() {
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		activity.pictureView.setImageBitmap(activity.dataLoader.getBitmap(request.getUrl()));
	}
}
