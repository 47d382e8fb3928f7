package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.ShoppingEntity;

/**
 * Fills ShoppingDetailActivity from one loaded ShoppingEntity.
 */
final class ShoppingDetailCallback extends BaseTaskCallback
{
    final ShoppingDetailActivity activity;

    private ShoppingDetailCallback(ShoppingDetailActivity shoppingdetailactivity)
    {
        activity = shoppingdetailactivity;
    }

    ShoppingDetailCallback(ShoppingDetailActivity shoppingdetailactivity, byte byte0)
    {
        this(shoppingdetailactivity);
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        frameworkexception.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtil.showLongToast("\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public final void onSuccess(Object obj)
    {
        ShoppingEntity entity = (ShoppingEntity)obj;
        activity.shoppingEntity = entity;
        activity.longitude = entity.getLongitude();
        activity.latitude = entity.getLatitude();
        // The progress dialog is dismissed before binding, so a failure below still leaves it
        // closed.
        activity.progressDialog.dismiss();
        // TextUtils.isEmpty treats null and "" alike, so an empty field shows a placeholder
        // instead of a blank view.
        if(TextUtils.isEmpty(entity.getDescription()))
        {
            // Uses the no_phone_number string resource when getDescription() is empty.
            activity.descriptionView.setText(R.string.no_phone_number);
        } else
        {
            activity.descriptionView.setText(entity.getDescription());
        }
        activity.imageUrlView.setText(entity.getImageUrl());
        if(TextUtils.isEmpty(entity.getBrand()))
        {
            activity.brandView.setText("\u6682\u65E0\u4FE1\u606F");
        } else
        {
            activity.brandView.setText(entity.getBrand());
        }
        if(TextUtils.isEmpty(entity.getOpeningHours()))
        {
            activity.openingHoursView.setText("\u6682\u65E0\u4FE1\u606F");
        } else
        {
            activity.openingHoursView.setText(entity.getOpeningHours());
        }
        activity.photos = entity.getPhotos();
        activity.imageName = entity.getCategory();
        // The picture path joins the data prefix, activity.imageType and getCategory();
        // getCategory() also keys the image request.
        String s1 = "http://mobile.travel.example:8101/data/" + activity.imageType + "/" + activity.imageName;
        Bitmap bitmap = activity.imageLoader.getBitmap(s1);
        if(bitmap != null)
        {
            activity.pictureView.setImageBitmap(bitmap);
        } else
        {
            // not cached yet: request it and show the placeholder meanwhile
            activity.imageLoader.loadImage(new ImageRequest(entity.getCategory(), s1, 300));
            activity.pictureView.setImageBitmap(activity.defaultPicture);
        }
    }
}
