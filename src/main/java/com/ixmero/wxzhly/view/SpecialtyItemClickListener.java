package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class SpecialtyItemClickListener
    implements AdapterView.OnItemClickListener
{
    final SpecialtyActivity activity;

    SpecialtyItemClickListener(SpecialtyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, SpecialtyDetailActivity.class);
        Bundle bundle = new Bundle();
        // loadedItems holds the full list while the adapter may show only pendingItems, its
        // prefix, so positions line up. The entity must be Serializable, or the cast fails.
        bundle.putSerializable("specialtyEntity", (Serializable)activity.loadedItems.get(i));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
