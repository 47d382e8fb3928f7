package com.ixmero.wxzhly.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ShoppingSearchWatcher
    implements TextWatcher
{
    final ShoppingActivity activity;

    ShoppingSearchWatcher(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Whitespace-only text counts as empty and restores the full list. currentEntities is reset
        // too, so item clicks still match the rows shown.
        if(TextUtils.isEmpty(s.toString().trim()))
        {
            activity.currentEntities = activity.allEntities;
            activity.adapter.setItems(activity.allEntities);
            activity.adapter.notifyDataSetChanged();
        } else
        {
            activity.filterByKeyword();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
