package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.entity.EntertainmentEntity;

final class EntertainmentItemClickListener
    implements AdapterView.OnItemClickListener
{
    final EntertainmentActivity activity;

    EntertainmentItemClickListener(EntertainmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, EntertainmentDetailActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes shownEntities, which must list rows in the adapter's order. The
        // extras carry getCapacity() under "id" and getAddress() under "name".
        bundle.putInt("id", ((EntertainmentEntity)activity.shownEntities.get(position)).getId());
        bundle.putString("name", ((EntertainmentEntity)activity.shownEntities.get(position)).getName());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
