/*
 * Holds the child views of one scenic-spot row, including its rating bar, found once when the row
 * is inflated and kept as the row's tag so recycled rows skip the lookups.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 列表项控件ViewHolder
 */
final class FavoriteScenicspotViewHolder {
    final FavoriteScenicspotAdapter adapter;
    ImageView image;
    TextView name;
    RatingBar ratingBar;
    ImageView typeImage;
    ImageButton delete;

    FavoriteScenicspotViewHolder(FavoriteScenicspotAdapter adapter
    ) {
        super();
        this.adapter = adapter;
    }
}
