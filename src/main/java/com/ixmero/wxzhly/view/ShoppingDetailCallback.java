/*
 * Fills ShoppingDetailActivity's views from a loaded ShoppingEntity. It stores the entity and its
 * coordinates, closes the loading dialog, and sets the phone, introduction, office hours and
 * address text, replacing empty values with fallback text. It then keeps the photo list and the
 * master picture name, and shows the master picture from the dataLoader cache. When the picture is
 * not cached, it queues a load and shows defaultPic. A failed load only closes the dialog and
 * shows a toast.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.ShoppingEntity;

final class ShoppingDetailCallback extends BaseTaskCallback
{
    final ShoppingDetailActivity activity;

    private ShoppingDetailCallback(ShoppingDetailActivity activity)
    {
        this.activity = activity;
    }

    ShoppingDetailCallback(ShoppingDetailActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void onError(FrameworkException exception)
    {
        exception.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public final void onSuccess(Object result)
    {
        // result must be a ShoppingEntity; any other type throws ClassCastException before the
        // loading dialog is dismissed.
        ShoppingEntity entity = (ShoppingEntity)result;
        activity.shopping = entity;
        activity.longitude = entity.getLongitude();
        activity.latitude = entity.getLatitude();
        activity.loadingDialog.dismiss();
        if(TextUtils.isEmpty(entity.getPhone()))
        {
            // Uses the no_phone_number string resource when getPhone() is empty.
            activity.phoneView.setText(R.string.no_phone_number);
        } else
        {
            activity.phoneView.setText(entity.getPhone());
        }
        activity.descriptionView.setText(entity.getIntroduction());
        // Office hours go into priceLabelView. TextUtils.isEmpty treats null like an empty string,
        // so both show the same fixed fallback text that an empty address gets.
        if(TextUtils.isEmpty(entity.getOfficeHours()))
        {
            activity.priceLabelView.setText("\u6682\u65E0\u4FE1\u606F");
        } else
        {
            activity.priceLabelView.setText(entity.getOfficeHours());
        }
        if(TextUtils.isEmpty(entity.getAddress()))
        {
            activity.addressView.setText("\u6682\u65E0\u4FE1\u606F");
        } else
        {
            activity.addressView.setText(entity.getAddress());
        }
        activity.photoUrls = entity.getPhotos();
        // itemName is read just below to build the picture path.
        activity.itemName = entity.getMasterPic();
        // The picture path joins the data prefix, activity.photoType and getMasterPic();
        // getMasterPic() also keys the image request.
        String url = "http://mobile.travel.example:8101/data/" + activity.photoType + "/" + activity.itemName;
        // getBitmap returns null while the picture is not cached. The request here gets 300 as its
        // third argument, where the list adapters pass 150.
        Bitmap bitmap = activity.dataLoader.getBitmap(url);
        if(bitmap != null)
        {
            activity.pictureView.setImageBitmap(bitmap);
        } else
        {
            // not cached yet: request it and show the placeholder meanwhile
            activity.dataLoader.enqueue(new ImageRequest(entity.getMasterPic(), url, 300));
            activity.pictureView.setImageBitmap(activity.defaultPic);
        }
    }
}
