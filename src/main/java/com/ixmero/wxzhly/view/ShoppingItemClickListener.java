package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.entity.ShoppingEntity;

final class ShoppingItemClickListener
    implements AdapterView.OnItemClickListener
{
    final ShoppingActivity activity;

    ShoppingItemClickListener(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ShoppingDetailActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes currentEntities, which must list rows in the adapter's order. The extras
        // carry getId() under "id" and getName() under "name".
        bundle.putInt("id", ((ShoppingEntity)activity.currentEntities.get(position)).getId());
        bundle.putString("name", ((ShoppingEntity)activity.currentEntities.get(position)).getName());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
