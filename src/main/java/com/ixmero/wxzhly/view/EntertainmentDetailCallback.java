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

/**
 * Fills the venue detail screen from the loaded entity and starts loading its picture.
 */
final class EntertainmentDetailCallback extends BaseTaskCallback {
    final EntertainmentDetailActivity activity;

    private EntertainmentDetailCallback(EntertainmentDetailActivity activity) {
        this.activity = activity;
    }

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
        // phoneView shows the description field. A null or empty value shows the no_phone_number
        // string instead.
        if (TextUtils.isEmpty(entity.getDescription())) {
            activity.phoneView.setText(R.string.no_phone_number);
        } else {
            activity.phoneView.setText(entity.getDescription());
        }
        activity.openingHoursView.setText(entity.getOpeningHours());
        activity.categoryView.setText(entity.getCategory());
        // A rating of 0 reuses the no_phone_number string and hides the rating label.
        if (entity.getRating() == 0) {
            activity.ratingView.setText(R.string.no_phone_number);
            activity.ratingLabelView.setVisibility(View.GONE);
        } else {
            activity.ratingView.setText(entity.getRating() + "");
        }
        activity.imageUrl = entity.getImageUrl();
        activity.ticketInfo = entity.getTicketInfo();

        // The picture URL is the fixed data folder, then typeName, then ticketInfo as the file
        // name. typeName must be set before this runs.
        String url = "http://mobile.travel.example:8101/data/" + activity.typeName + "/"
                + activity.ticketInfo;
        Bitmap bitmap = activity.imageLoader.getCachedBitmap(url);
        if (bitmap != null) {
            activity.pictureView.setImageBitmap(bitmap);
        } else {
            // On a cache miss defaultPic is shown while the loader fetches. The request is keyed
            // by ticketInfo.
            ImageRequest request = new ImageRequest(entity.getTicketInfo(), url, 300);
            activity.imageLoader.loadImage(request);
            activity.pictureView.setImageBitmap(activity.defaultPic);
        }
    }
}
