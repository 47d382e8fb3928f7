package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

import com.app.entity.ShoppingEntity;

final class ShoppingCategoryDialogListener
    implements DialogInterface.OnClickListener
{
    final ShoppingActivity activity;

    ShoppingCategoryDialogListener(ShoppingActivity shoppingactivity)
    {
        activity = shoppingactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog position indexes categoryNames, which ShoppingCategoryCallback fills in list
        // order.
        String name = activity.categoryNames[i];
        // Any name other than this literal filters the list; the literal restores allItems.
        if(!name.equals("\u67E5\u770B\u5168\u90E8"))
        {
            // keep only the items of the chosen category
            activity.loadedItems.clear();
            for(int pos = 0; pos < activity.allItems.size(); pos++)
            {
                // Matches on getPhone(). name is non-null here, so a null getPhone() just fails to
                // match; a category with no match leaves an empty list.
                if(name.equals(((ShoppingEntity)activity.allItems.get(pos)).getPhone()))
                {
                    activity.loadedItems.add((ShoppingEntity)activity.allItems.get(pos));
                }
            }
            activity.adapter.setItems(activity.loadedItems);
            // totalCount follows the filtered size because the paging handler bounds its loops by
            // it.
            activity.totalCount = activity.loadedItems.size();
            activity.shownItems = activity.loadedItems;
        } else
        {
            activity.adapter.setItems(activity.allItems);
            activity.totalCount = activity.allItems.size();
            activity.shownItems = activity.allItems;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
