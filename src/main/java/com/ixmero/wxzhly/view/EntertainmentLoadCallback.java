/*
 * Receives the full entertainment list for EntertainmentActivity and sets up the first page and
 * the refresh state. On success the list becomes both allEntities and shownEntities. A list longer
 * than 20 is shown as its first pageSize entries, copied into matchedEntities; a shorter list is
 * shown whole. Both outcomes remove the footer view and finish the pull-down refresh, and
 * loadState and loadFailed record what happened.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.EntertainmentEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class EntertainmentLoadCallback extends BaseTaskCallback {
    final EntertainmentActivity activity;

    private EntertainmentLoadCallback(EntertainmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    EntertainmentLoadCallback(EntertainmentActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onError(final FrameworkException exception) {
        exception.printStackTrace();
        // On failure, paging stops: loadFailed is set, the footer is removed and loadState goes
        // back to 1. The label repeats the last success time kept in lastRefreshTime.
        activity.loadFailed = true;
        activity.listView.removeFooterView(activity.footerView);
        activity.loadState = 1;
        activity.pullDownListView.onRefreshComplete(activity.lastRefreshTime);
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(final Object result) {
        final ArrayList<EntertainmentEntity> list = (ArrayList<EntertainmentEntity>) result;
        activity.loadFailed = false;
        activity.allEntities = list;
        activity.shownEntities = activity.allEntities;
        activity.totalCount = activity.allEntities.size();
        // pageSize must be at most totalCount here, or get(i) throws IndexOutOfBoundsException.
        // Example: with 35 entries, only the first pageSize of them go into the adapter.
        if (activity.totalCount > 20) {
            activity.matchedEntities.clear();
            for (int i = 0; i < activity.pageSize; i++) {
                activity.matchedEntities.add((EntertainmentEntity) activity.allEntities.get(i));
            }
            activity.adapter.setItems(activity.matchedEntities);
            activity.loadState = 1;
        } else {
            activity.adapter.setItems(list);
            // A list of 20 or fewer is shown whole, and loadState becomes 2 instead of 1.
            activity.loadState = 2;
        }
        activity.listView.removeFooterView(activity.footerView);
        // The pattern has month, day and 24-hour time but no year. The same text goes to the
        // refresh label and to lastRefreshTime for use after a later failure.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        activity.pullDownListView.onRefreshComplete(sdf.format(new Date()));
        activity.lastRefreshTime = sdf.format(new Date());
        // This runs last, after setItems, so the ListView redraws from the new list.
        activity.adapter.notifyDataSetChanged();
    }
}
