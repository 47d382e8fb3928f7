package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.ShoppingEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Stores the full shopping list and shows its first page by writing ShoppingActivity fields
 * directly.
 */
final class ShoppingListCallback extends BaseTaskCallback
{
    final ShoppingActivity activity;

    private ShoppingListCallback(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only gives this overload package access.
     */
    ShoppingListCallback(ShoppingActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void onError(FrameworkException exception)
    {
        exception.printStackTrace();
        // On failure the previous refresh time is shown again, and loadState goes back to 1.
        activity.loadFailed = true;
        activity.listView.removeFooterView(activity.footerView);
        activity.loadState = 1;
        activity.pullDownListView.onRefreshComplete(activity.lastRefreshTime);
        ToastUtil.showLongToast("\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public final void onSuccess(Object result)
    {
        ArrayList list = (ArrayList)result;
        activity.loadFailed = false;
        activity.allEntities = list;
        // currentEntities is the full list even when only one page is shown. filteredEntities is
        // its prefix, so click positions still match.
        activity.currentEntities = activity.allEntities;
        activity.totalCount = activity.allEntities.size();
        if(activity.totalCount > 20)
        {
            // more than one page: show only the first page for now
            activity.filteredEntities.clear();
            // Copies indices 0 to pageSize-1, so the list must hold at least pageSize entries.
            for(int i = 0; i < activity.pageSize; i++)
            {
                activity.filteredEntities.add((ShoppingEntity)activity.allEntities.get(i));
            }
            activity.adapter.setItems(activity.filteredEntities);
            activity.loadState = 1;
        } else
        {
            activity.adapter.setItems(list);
            // loadState is 2 only when everything is already shown.
            activity.loadState = 2;
        }
        activity.listView.removeFooterView(activity.footerView);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        activity.pullDownListView.onRefreshComplete(format.format(new Date()));
        activity.lastRefreshTime = format.format(new Date());
        activity.adapter.notifyDataSetChanged();
    }
}
