/*
 * Caches the name, icon and background layout views of one route group header row, so getGroupView
 * can reuse an inflated row through its tag.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RouteGroupHolder {
    RouteGroupHolder(RouteRecommendAdapter adapter) {
        this.adapter = adapter;
    }

    TextView name;
    ImageView icon;
    RelativeLayout layout;
    final RouteRecommendAdapter adapter;
}
