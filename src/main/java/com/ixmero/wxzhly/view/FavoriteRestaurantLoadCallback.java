/*
 * Ends the favorite-restaurant load: the progress dialog is dismissed on both paths, a success
 * puts the loaded list into the adapter and redraws it, and an error prints the exception and
 * shows a long toast asking to check the network.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.DiningRoomEntity;

import java.util.ArrayList;
import java.util.List;

final class FavoriteRestaurantLoadCallback extends BaseTaskCallback {
    final FavoriteRestaurantActivity activity;

    private FavoriteRestaurantLoadCallback(FavoriteRestaurantActivity activity) {
        super();
        this.activity = activity;
    }

    FavoriteRestaurantLoadCallback(FavoriteRestaurantActivity activity, byte byte0) {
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
        // The cast is unchecked; the adapter's per-row casts assume every element is a
        // DiningRoomEntity.
        List<DiningRoomEntity> data = (ArrayList<DiningRoomEntity>) result;
        activity.progressDialog.dismiss();
        activity.adapter.setItems(data);
        activity.adapter.notifyDataSetChanged();
    }

}
