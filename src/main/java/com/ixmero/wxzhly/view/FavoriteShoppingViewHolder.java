/*
 * Holds the child views of one shopping row, found once when the row is inflated and kept as the
 * row's tag so recycled rows skip the lookups.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项控件ViewHolder
 */
final class FavoriteShoppingViewHolder {
    final FavoriteShoppingAdapter adapter;
    ImageView  image;
    TextView   name;
    ImageView  typeImage;
    ImageButton delete;

    FavoriteShoppingViewHolder(FavoriteShoppingAdapter adapter
    ) {
        super();
        this.adapter = adapter;
    }
}
