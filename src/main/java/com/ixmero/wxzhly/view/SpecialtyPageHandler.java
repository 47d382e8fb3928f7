package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

import com.app.entity.GalleryEntity;

/**
 * Appends the next page of items to shownItems when a message arrives.
 */
final class SpecialtyPageHandler extends Handler
{
    final SpecialtyActivity activity;

    SpecialtyPageHandler(SpecialtyActivity specialtyactivity)
    {
        activity = specialtyactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // message.what is the index of the first item of the next page
        if(message.what + activity.pageSize < activity.maxCount)
        {
            for(int i = message.what; i < message.what + activity.pageSize; i++)
            {
                activity.shownItems.add((GalleryEntity)activity.items.get(i));
            }
        } else
        {
            for(int i = message.what; i < activity.maxCount; i++)
            {
                activity.shownItems.add((GalleryEntity)activity.items.get(i));
            }
        }
        activity.adapter.setItems(activity.shownItems);
        activity.pageIndex = 1;
        activity.listView.removeFooterView(activity.footerView);
        activity.adapter.notifyDataSetChanged();
    }
}
