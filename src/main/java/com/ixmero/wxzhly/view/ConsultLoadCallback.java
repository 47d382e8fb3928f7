/*
 * Receives the result of a background list load for SettingConsultActivity and writes it into that
 * activity's fields: the full list, its size, the rows given to the adapter, the page state and
 * the pull-down refresh time. On success, a list of more than 20 entries is cut to its first
 * pageSize entries in shownItems, with pageIndex 1. A shorter list goes to the adapter whole, with
 * pageIndex 2. Both outcomes remove the list footer and end the pull-down refresh.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.TitleEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class ConsultLoadCallback extends BaseTaskCallback
{
    final SettingConsultActivity activity;

    private ConsultLoadCallback(SettingConsultActivity activity1)
    {
        activity = activity1;
    }

    ConsultLoadCallback(SettingConsultActivity activity1, byte byte0)
    {
        this(activity1);
    }

    @Override
    public final void onError(FrameworkException exception)
    {
        exception.printStackTrace();
        activity.loading = true;
        activity.listView.removeFooterView(activity.footerView);
        // On failure pageIndex goes back to 1, and the previous refresh time is passed to
        // onRefreshComplete.
        activity.pageIndex = 1;
        activity.pullDownListView.onRefreshComplete(activity.lastRefreshTime);
        ToastUtil.showLongToast("\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public final void onSuccess(Object result)
    {
        // result must be an ArrayList, and each element must be a TitleEntity, or the casts here
        // and in the loop throw ClassCastException.
        ArrayList list = (ArrayList)result;
        activity.loading = false;
        activity.items = list;
        activity.totalCount = activity.items.size();
        // For example, 35 items fill shownItems with items 0 to pageSize-1, while 12 items are
        // shown as they are.
        if(activity.totalCount > 20)
        {
            // more than one page: show only the first page for now
            activity.shownItems.clear();
            for(int i = 0; i < activity.pageSize; i++)
            {
                activity.shownItems.add((TitleEntity)activity.items.get(i));
            }
            activity.adapter.setList(activity.shownItems);
            activity.pageIndex = 1;
        } else
        {
            activity.adapter.setList(list);
            activity.pageIndex = 2;
        }
        activity.listView.removeFooterView(activity.footerView);
        SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        activity.pullDownListView.onRefreshComplete(timeFormat.format(new Date()));
        // lastRefreshTime keeps this time so that a later failed load can show it again in
        // onError.
        activity.lastRefreshTime = timeFormat.format(new Date());
        activity.adapter.notifyDataSetChanged();
    }
}
