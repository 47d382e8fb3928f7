/*
 * Takes the result of SpecialtyActivity's list load. On success it stores the full list as both
 * items and loadedItems and records its size in maxCount. It then gives the adapter either the
 * whole list or its first pageSize entries, and finishes the pull-down refresh with the current
 * time. On failure it sets pageIndex to 1, removes the footer, shows the previous refresh label
 * again and shows a toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.GalleryEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class SpecialtyListCallback extends BaseTaskCallback
{
    final SpecialtyActivity activity;

    private SpecialtyListCallback(SpecialtyActivity specialtyactivity)
    {
        activity = specialtyactivity;
    }

    SpecialtyListCallback(SpecialtyActivity specialtyactivity, byte byte0)
    {
        this(specialtyactivity);
    }

    @Override
    public final void onError(FrameworkException exception)
    {
        exception.printStackTrace();
        activity.loading = true;
        activity.listView.removeFooterView(activity.footerView);
        activity.pageIndex = 1;
        // The last successful refresh time is shown again on failure.
        activity.pullDownList.onRefreshComplete(activity.lastRefreshTime);
        ToastUtil.showLongToast("\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public final void onSuccess(Object result)
    {
        ArrayList list = (ArrayList)result;
        activity.loading = false;
        activity.items = list;
        // loadedItems is the same list as items. SpecialtyItemClickListener reads from it by row
        // position, which works because shownItems is a prefix of it.
        activity.loadedItems = activity.items;
        activity.maxCount = activity.items.size();
        // For example, 45 items put items 0 to pageSize-1 in shownItems with pageIndex 1, and
        // SpecialtyPageHandler appends later pages. 15 items go to the adapter unchanged, with
        // pageIndex 2.
        if(activity.maxCount > 20)
        {
            // more than one page: show only the first page for now
            activity.shownItems.clear();
            for(int i = 0; i < activity.pageSize; i++)
            {
                activity.shownItems.add((GalleryEntity)activity.items.get(i));
            }
            activity.adapter.setItems(activity.shownItems);
            activity.pageIndex = 1;
        } else
        {
            activity.adapter.setItems(list);
            activity.pageIndex = 2;
        }
        // The footer is removed on both paths, after the adapter has its new list.
        activity.listView.removeFooterView(activity.footerView);
        SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        activity.pullDownList.onRefreshComplete(timeFormat.format(new Date()));
        // Stored so that onError can show this time again if the next load fails.
        activity.lastRefreshTime = timeFormat.format(new Date());
        activity.adapter.notifyDataSetChanged();
    }
}
