/*
 * Receives the traffic notes for TrafficInfoActivity. On success it stores the list in items,
 * gives the same list to the adapter, finishes the pull-down refresh with the current time and
 * keeps that label in lastRefreshTime. On failure it ends the refresh with the earlier label and
 * shows a toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.NoteEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class TrafficInfoLoadCallback extends BaseTaskCallback {
    final TrafficInfoActivity activity;

    private TrafficInfoLoadCallback(TrafficInfoActivity activity) {
        this.activity = activity;
    }

    TrafficInfoLoadCallback(TrafficInfoActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onError(final FrameworkException exception) {
        exception.printStackTrace();
        // On failure, the refresh label shows the last successful load time kept in lastRefreshTime.
        activity.pullDownList.onRefreshComplete(activity.lastRefreshTime);
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(final Object result) {
        // items and the adapter share one list, so a row's position matches its entry in items.
        activity.items = (ArrayList<NoteEntity>) result;
        activity.adapter.setItems(activity.items);
        // The pattern has month, day and 24-hour time but no year.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        activity.pullDownList.onRefreshComplete(sdf.format(new Date()));
        activity.lastRefreshTime = sdf.format(new Date());
        activity.adapter.notifyDataSetChanged();
    }
}
