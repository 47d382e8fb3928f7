/*
 * Ends the favorite scenic-spot load: the loading dialog is dismissed on both paths, a success
 * puts the loaded list into the adapter and redraws it, and an error prints the exception and
 * shows a long toast asking to check the network.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;
import java.util.List;

final class FavoriteScenicspotLoadCallback extends BaseTaskCallback {
    final FavoriteScenicspotActivity activity;

    private FavoriteScenicspotLoadCallback(FavoriteScenicspotActivity activity) {
        super();
        this.activity = activity;
    }

    FavoriteScenicspotLoadCallback(FavoriteScenicspotActivity activity, byte byte0) {
        this(activity);
    }

    @Override
    public final void onError(FrameworkException e) {
        e.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast is unchecked; the adapter's per-row casts assume every element is a
        // VenueDetailEntity.
        List<VenueDetailEntity> data = (ArrayList<VenueDetailEntity>) result;
        activity.loadingDialog.dismiss();
        activity.adapter.setItems(data);
        activity.adapter.notifyDataSetChanged();
    }

}
