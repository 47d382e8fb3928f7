package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.entity.DiningRoomEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.framework.cache.ImageRequest;

/**
 * 详细数据加载后
 */
final class RestaurantDetailCallback extends BaseTaskCallback {
	final ResuaurantDetailActivity activity;

	private RestaurantDetailCallback(ResuaurantDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	/**
	 * Fills the detail screen from the loaded restaurant after closing the loading dialog.
	 */
	public final void onSuccess(Object data) {
		DiningRoomEntity restaurant = (DiningRoomEntity) data;
		activity.restaurant = restaurant;
		activity.longitude = restaurant.getLongitude();
		activity.latitude = restaurant.getLatitude();

		activity.loadingDialog.dismiss();
		if (TextUtils.isEmpty(restaurant.getPhone())) {
			// An empty phone (description field) shows the no_phone_number string instead.
			activity.phoneView.setText(R.string.no_phone_number);
		} else {
			activity.phoneView.setText(restaurant.getPhone());
		}
		// CRLF pairs are stripped, so the address shows on one line. getAddress must not be
		// null here.
		activity.addressView.setText(restaurant.getAddress()
				.replaceAll("\r\n", ""));

		activity.descriptionView.setText(restaurant.getIntroduction());

		activity.priceView.setText(restaurant.getAverageSpend() + "");

		activity.photoUrls = restaurant.getPhotos();

		activity.itemName = restaurant.getMasterPic();

		{
			// The picture path is photoType followed by the masterPic file name. The
			// request below is keyed by masterPic, not by position.
			String url = "http://mobile.example:8101/data/" + activity.photoType
					+ "/" + activity.itemName;
			Logger.debug("url:" + url);
			Bitmap bitmap = activity.dataLoader.getBitmap(url);
			if (bitmap != null) {
				activity.pictureView.setImageBitmap(bitmap);
			} else {
				// 加入图片请求队列
				activity.dataLoader.enqueue(new ImageRequest(restaurant
						.getMasterPic(), url, 300));
				activity.pictureView.setImageBitmap(activity.defaultPic);
			}
		}
	}

	RestaurantDetailCallback(ResuaurantDetailActivity activity, byte ignored) {
		this(activity);
	}
}
