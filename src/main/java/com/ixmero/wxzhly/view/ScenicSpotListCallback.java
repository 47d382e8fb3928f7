/*
 * Receives the full scenic spot list. On success it stores the list as allSpots and displaySpots,
 * shows either the first page or the whole list, removes the loading footer and ends the
 * pull-to-refresh with the current time. On failure it removes the footer, sets loadState to 1,
 * ends the refresh with the last stored time and shows a long toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.VenueDetailEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class ScenicSpotListCallback extends BaseTaskCallback {
    ScenicSpotListCallback(ScenicSpotActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onError(FrameworkException ex) {
        ex.printStackTrace();
        // loading stays true after a failure until ScenicSpotTouchListener sets it to false on the
        // next ACTION_DOWN.
        activity.loading = true;
        activity.listView.removeFooterView(activity.footerView);
        activity.loadState = 1;
        // Passing lastRefreshTime shows the time of the last successful load again.
        activity.pullDownList.onRefreshComplete(activity.lastRefreshTime);
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList spotsList = (ArrayList) result;
        activity.loading = false;
        activity.allSpots = spotsList;
        activity.displaySpots = activity.allSpots;
        activity.totalCount = activity.allSpots.size();

        // More than 20 items puts only the first pageSize items into filteredSpots with loadState
        // 1, the value the paging handler also sets; 20 or fewer shows the whole list with
        // loadState 2. Example: 35 items and a pageSize of 10 show rows 0 to 9 first.
        if (activity.totalCount > 20) {
            // only show the first page, the rest is added while scrolling
            activity.filteredSpots.clear();
            for (int i = 0; i < activity.pageSize; i++) {
                activity.filteredSpots.add((VenueDetailEntity) activity.allSpots.get(i));
            }
            activity.adapter.setItems(activity.filteredSpots);
            activity.loadState = 1;
        } else {
            activity.adapter.setItems(spotsList);
            activity.loadState = 2;
        }
        activity.listView.removeFooterView(activity.footerView);
        // For example, "03-07 14:05:09". The same text is kept in lastRefreshTime so onError can show it
        // again.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        activity.pullDownList.onRefreshComplete(format.format(new Date()));
        activity.lastRefreshTime = format.format(new Date());
        activity.adapter.notifyDataSetChanged();
    }

    final ScenicSpotActivity activity;
}
