/*
 * Fills EntertainmentDetailActivity's views once the detail for one entity arrives. On success it
 * stores the entity and its coordinates on the activity, closes the loading dialog and writes the
 * phone, address, type, spend and introduction into their views. It also keeps the photo list and
 * the master picture name, then shows that picture from dataLoader or queues its download. On
 * failure it closes the dialog and shows a toast.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.R;
import com.app.entity.EntertainmentEntity;

final class EntertainmentDetailCallback extends BaseTaskCallback {
    final EntertainmentDetailActivity activity;

    private EntertainmentDetailCallback(EntertainmentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    EntertainmentDetailCallback(EntertainmentDetailActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onError(final FrameworkException exception) {
        exception.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(final Object result) {
        final EntertainmentEntity entity = (EntertainmentEntity) result;
        activity.entity = entity;
        activity.longitude = entity.getLongitude();
        activity.latitude = entity.getLatitude();
        activity.loadingDialog.dismiss();
        // TextUtils.isEmpty is true for null as well as for "", so either case shows the
        // no_phone_number string resource.
        if (TextUtils.isEmpty(entity.getPhone())) {
            activity.phoneView.setText(R.string.no_phone_number);
        } else {
            activity.phoneView.setText(entity.getPhone());
        }
        activity.addressView.setText(entity.getAddress());
        activity.categoryView.setText(entity.getType());
        // A spend of 0 shows the no_phone_number text and hides priceLabelView with GONE. Any
        // other value is shown as plain digits, for example 80 as "80". This method never sets the
        // label back to VISIBLE.
        if (entity.getAverageSpend() == 0) {
            activity.priceView.setText(R.string.no_phone_number);
            activity.priceLabelView.setVisibility(View.GONE);
        } else {
            activity.priceView.setText(entity.getAverageSpend() + "");
        }
        activity.descriptionView.setText(entity.getIntroduction());
        // itemName has to be assigned before the URL below is built, because the URL is made from
        // it.
        activity.photoUrls = entity.getPhotos();
        activity.itemName = entity.getMasterPic();

        // The picture URL is the fixed data folder, then photoType, then the masterPic file name
        // (category field). photoType must be set before this runs.
        String url = "http://mobile.travel.example:8101/data/" + activity.photoType + "/"
                + activity.itemName;
        // The lookup is keyed by the full URL, so a picture already fetched is shown at once
        // without a new request.
        Bitmap bitmap = activity.dataLoader.getBitmap(url);
        if (bitmap != null) {
            activity.pictureView.setImageBitmap(bitmap);
        } else {
            // On a cache miss defaultPic is shown while the loader fetches. The request is keyed
            // by the picture name.
            activity.dataLoader.enqueue(new ImageRequest(entity.getMasterPic(), url, 300));
            activity.pictureView.setImageBitmap(activity.defaultPic);
        }
    }
}
