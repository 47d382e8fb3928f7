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

    EntertainmentItemClickListener(EntertainmentActivity entertainmentactivity)
    {
        activity = entertainmentactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, EntertainmentDetailActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes shownEntities, which must list rows in the adapter's order. The
        // extras carry getId() under "id" and getName() under "name".
        bundle.putInt("id", ((EntertainmentEntity)activity.shownEntities.get(i)).getId());
        bundle.putString("name", ((EntertainmentEntity)activity.shownEntities.get(i)).getName());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
