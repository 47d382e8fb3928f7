/*
 * Fills HotelDetailActivity's views from a loaded HotelEntity. It stores the entity and its
 * coordinates on the activity and dismisses the loading dialog. It then sets the phone, address,
 * description, lowest price and star rating, the cover picture and whether the booking button is
 * enabled. The cover comes from the data loader's cache when present; otherwise a request is
 * queued and a default picture shows in the meantime. On failure it dismisses the dialog and shows
 * a toast.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.HotelEntity;

/**
 * 酒店详细信息回调类
 * 
 * 
 */
final class HotelDetailCallback extends BaseTaskCallback {

    private final HotelDetailActivity activity;

    HotelDetailCallback(HotelDetailActivity act) {
        activity = act;
    }

    @Override
    public void onError(FrameworkException ex) {
        ex.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public void onSuccess(Object result) {
        // A null result throws NullPointerException at the getter calls that follow.
        HotelEntity entity = (HotelEntity) result;
        activity.hotel = entity;
        activity.latitude = entity.getLongitude();
        activity.longitude = entity.getLatitude();
        activity.loadingDialog.dismiss();
        String starLevel = "";

        // TextUtils.isEmpty treats null and "" alike, so both show the no-phone string resource.
        if (TextUtils.isEmpty(entity.getPhone())) {
            activity.phoneView.setText(R.string.no_phone_number);

        } else {
            activity.phoneView.setText(entity.getPhone());
        }
        activity.addressView.setText(entity.getAddress());
        activity.descriptionView.setText(entity.getIntroduction());
        // Appending "" turns the price into text, whatever its type.
        activity.priceView.setText(entity.getLowestPrice() + "");

        String starName = entity.getType();
        // A "-1" result gives a rating of 0. Any other result must parse as a float, or
        // Float.valueOf throws NumberFormatException.
        starLevel = HotelDetailActivity.toStarLevel(starName);
        activity.hotelRating.setVisibility(View.VISIBLE);
        if (!starLevel.equals("-1")) {
            activity.hotelRating.setRating(Float.valueOf(starLevel));

        } else {
            activity.hotelRating.setRating(0.0f);
        }

        activity.itemCover = entity.getMasterPic();
        activity.photoUrls = entity.getPhotos();
        // The address is built from the activity's photo type and the cover name. It serves both
        // as the cache lookup key and as the request address.
        String imgUrl = "http://mobile.hotel-data.example:8101/data/"
                + activity.photoType + "/" + activity.itemCover;
        Logger.debug("url:" + imgUrl);
        Bitmap bitmap = activity.dataLoader.getBitmap(imgUrl);
        if (bitmap != null) {
            activity.pictureView.setImageBitmap(bitmap);
        } else {
            // On a cache miss, the request is queued and the default picture is shown. Loading the
            // real picture and replacing the default is left to the data loader.
            ImageRequest imageRequest = new ImageRequest(entity.getMasterPic(),
                    imgUrl, 300);
            activity.dataLoader.enqueue(imageRequest);
            activity.pictureView.setImageBitmap(activity.defaultPic);
        }

        // The booking button's enabled state follows getBookable.
        if (!entity.getBookable()) {
            // 设置详情中的预订按钮不可用
            activity.bookingButton.setEnabled(false);
        } else {
            activity.bookingButton.setEnabled(true);
        }
    }
}
