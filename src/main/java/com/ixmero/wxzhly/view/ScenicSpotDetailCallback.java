/*
 * Fills the scenic spot detail screen once its VenueDetailEntity arrives. It stores the entity and
 * its coordinates on the activity, hides the loading dialog, and sets the phone, address,
 * description, price, star rating and audio button. The cover picture comes from the data loader's
 * cache when present. Otherwise a request is queued and a default picture is shown. On error it
 * hides the dialog and shows a network toast.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.app.entity.VenueDetailEntity;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.util.ToastUtil;

final class ScenicSpotDetailCallback extends BaseTaskCallback {
	final ScenicSpotDetailActivity activity;
	
	private ScenicSpotDetailCallback(final ScenicSpotDetailActivity activity) {
		this.activity = activity;
	}
	
	ScenicSpotDetailCallback(final ScenicSpotDetailActivity activity, final byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onError(final FrameworkException e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}
	
	@Override
	public final void onSuccess(final Object data) {
		VenueDetailEntity item = (VenueDetailEntity)data;
		activity.scenicSpot = item;
		activity.longitude = item.getLongitude();
		activity.latitude = item.getLatitude();
		activity.loadingDialog.dismiss();
		// A missing price list hides the booking button.
		if (item.getPrices() == null) activity.bookingButton.setVisibility(View.GONE);
		// The phone text comes from getPhone; if that is empty, a placeholder string is shown.
		if (TextUtils.isEmpty(item.getPhone())) {
			activity.phoneView.setText(R.string.no_phone_number);
		} else {
			activity.phoneView.setText(item.getPhone());
		}
		activity.addressView.setText(item.getAddress());
		activity.descriptionView.setText(item.getIntroduction());
		// An adult price of 0 shows the free text and hides the price label; any other price is
		// shown as a plain number.
		if (item.getAdultPrice() == 0) {
			activity.priceView.setText(R.string.free);
			activity.priceLabelView.setVisibility(View.GONE);
		} else {
			activity.priceView.setText(item.getAdultPrice() + "");
		}
		String ratingString = ScenicSpotDetailActivity.getLevel(item.getGrade());
		activity.scenicRating.setVisibility(View.VISIBLE);
		// "-1" from getLevel marks a missing rating, which shows as 0 stars.
		if (!ratingString.equals("-1")) {
			activity.scenicRating.setRating(Float.valueOf(ratingString));
		} else {
			activity.scenicRating.setRating(0.0f);
		}
		// A hasAudio of 0 hides the audio button; any other value leaves it as laid out.
		if (item.getHasAudio() == 0) activity.audioButton.setVisibility(View.GONE);
		activity.photoUrls = item.getPics();
		activity.itemCover = item.getMasterPic();
		// The picture address is built from photoType and the cover file name, and the same string
		// serves as the cache key below.
		String picUrl =  "http://server.example:8101/data/" + activity.photoType + "/" + activity.itemCover;
		Bitmap pic = activity.dataLoader.getBitmap(picUrl);
		if (pic != null) {
			activity.pictureView.setImageBitmap(pic);
		} else {
			activity.dataLoader.enqueue(new ImageRequest(item.getMasterPic(), picUrl, 300));
			activity.pictureView.setImageBitmap(activity.defaultPic);
		}
	}
	
}
