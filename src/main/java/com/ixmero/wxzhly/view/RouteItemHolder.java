/*
 * Caches the picture, name and price views of one route child row, so getChildView can reuse the
 * row through its tag.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.TextView;

final class RouteItemHolder {
    RouteItemHolder(RouteRecommendAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView picture;
    TextView name;
    TextView price;
    final RouteRecommendAdapter adapter;
}
