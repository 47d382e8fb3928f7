package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

import com.app.entity.ShoppingEntity;

final class ShoppingCategoryDialogListener
    implements DialogInterface.OnClickListener
{
    final ShoppingActivity activity;

    ShoppingCategoryDialogListener(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog position indexes categories, which ShoppingCategoryCallback fills in list
        // order.
        String name = activity.categories[which];
        // Any name other than this literal filters the list; the literal restores allEntities.
        if(!name.equals("\u67E5\u770B\u5168\u90E8"))
        {
            // keep only the items of the chosen category
            activity.filteredEntities.clear();
            for(int pos = 0; pos < activity.allEntities.size(); pos++)
            {
                // Matches on getType(). name is non-null here, so a null getType() just fails to
                // match; a category with no match leaves an empty list.
                if(name.equals(((ShoppingEntity)activity.allEntities.get(pos)).getType()))
                {
                    activity.filteredEntities.add((ShoppingEntity)activity.allEntities.get(pos));
                }
            }
            activity.adapter.setItems(activity.filteredEntities);
            // totalCount follows the filtered size because the paging handler bounds its loops by
            // it.
            activity.totalCount = activity.filteredEntities.size();
            activity.currentEntities = activity.filteredEntities;
        } else
        {
            activity.adapter.setItems(activity.allEntities);
            activity.totalCount = activity.allEntities.size();
            activity.currentEntities = activity.allEntities;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
