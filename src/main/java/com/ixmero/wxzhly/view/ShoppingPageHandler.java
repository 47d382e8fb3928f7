package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.ShoppingEntity;

/**
 * Appends the next page of allEntities to filteredEntities when a message arrives.
 */
final class ShoppingPageHandler extends Handler
{
    final ShoppingActivity activity;

    ShoppingPageHandler(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // message.what is the index of the first item of the next page
        if(message.what + activity.pageSize < activity.totalCount)
        {
            for(int i = message.what; i < message.what + activity.pageSize; i++)
            {
                activity.filteredEntities.add((ShoppingEntity)activity.allEntities.get(i));
            }
        } else
        {
            for(int i = message.what; i < activity.totalCount; i++)
            {
                activity.filteredEntities.add((ShoppingEntity)activity.allEntities.get(i));
            }
        }
        activity.adapter.setItems(activity.filteredEntities);
        activity.loadState = 1;
        activity.listView.removeFooterView(activity.footerView);
        activity.adapter.notifyDataSetChanged();
    }
}
