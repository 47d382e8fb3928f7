/*
 * Image-load listener for HomeBaseDetailType2Activity. A finished request puts the bitmap that
 * dataLoader holds for the request URL into pictureView. A failure shows a network-error toast.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;

import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.ToastUtil;

final class Type2ImageListener implements LoadListener {
	final HomeBaseDetailType2Activity activity;

	Type2ImageListener(HomeBaseDetailType2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailed() {
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		Bitmap bitmap = activity.dataLoader.getBitmap(request.getUrl());
		activity.pictureView.setImageBitmap(bitmap);
	}
}
