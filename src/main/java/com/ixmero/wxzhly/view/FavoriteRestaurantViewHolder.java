/*
 * Holds the child views of one restaurant row, found once when the row is inflated and kept as the
 * row's tag so recycled rows skip the lookups.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项控件ViewHolder
 */
final class FavoriteRestaurantViewHolder {
    final FavoriteRestaurantAdapter adapter;
    ImageView image;
    TextView name;
    TextView price;
    ImageView typeImage;
    ImageButton delete;

    FavoriteRestaurantViewHolder(FavoriteRestaurantAdapter adapter
    ) {
        super();
        this.adapter = adapter;
    }
}
