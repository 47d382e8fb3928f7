/*
 * Ends the favorite-hotel load: the progress dialog is dismissed on both paths, a success hands
 * the loaded list to the adapter and redraws it, and an error prints the exception and shows a
 * long toast asking to check the network.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;

import java.util.ArrayList;

final class FavoriteHotelLoadCallback extends BaseTaskCallback {
    final FavoriteHotelActivity activity;

    private FavoriteHotelLoadCallback(FavoriteHotelActivity activity) {
        super();
        this.activity = activity;
    }

    FavoriteHotelLoadCallback(FavoriteHotelActivity activity, byte byte0) {
        this(activity);
    }

    @Override
    public final void onError(FrameworkException e) {
        e.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList data = (ArrayList) result;
        activity.progressDialog.dismiss();
        // Replaces the adapter's list rather than appending, so a repeated load shows only the
        // latest result.
        activity.adapter.setHotels(data);
        activity.adapter.notifyDataSetChanged();

    }

}
