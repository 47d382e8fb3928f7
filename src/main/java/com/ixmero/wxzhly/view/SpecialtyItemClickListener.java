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

    SpecialtyItemClickListener(SpecialtyActivity specialtyactivity)
    {
        activity = specialtyactivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, SpecialtyDetailActivity.class);
        Bundle bundle = new Bundle();
        // loadedItems holds the full list while the adapter may show only shownItems, its
        // prefix, so positions line up. The entity must be Serializable, or the cast fails.
        bundle.putSerializable("specialtyEntity", (Serializable)activity.loadedItems.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
