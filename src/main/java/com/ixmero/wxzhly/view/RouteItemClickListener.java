/*
 * Opens RouteRecommendDetailActivity for one route row, passing the icon, title, price and
 * introduction that the adapter captured when it bound the row.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class RouteItemClickListener implements View.OnClickListener {
    RouteItemClickListener(RouteRecommendAdapter adapter, String icon,
            String title, int price, String introduction) {
        this.adapter = adapter;
        this.icon = icon;
        this.title = title;
        this.price = price;
        this.introduction = introduction;
    }

    /**
     * The extras keys match the child map keys, and price is sent as an int. The intent is started
     * from the adapter's activity, because the listener holds no context of its own.
     */
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                RouteRecommendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("icon", icon);
        bundle.putString("title", title);
        bundle.putInt("price", price);
        bundle.putString("introduction", introduction);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }

    final RouteRecommendAdapter adapter;
    private final String icon;
    private final String title;
    private final int price;
    private final String introduction;
}
