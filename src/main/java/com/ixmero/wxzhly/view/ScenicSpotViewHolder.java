/*
 * Caches one scenic spot row's picture, name, rating bar and tag icon views, so ScenicSpotAdapter
 * can reuse the row through its tag.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class ScenicSpotViewHolder {
    ScenicSpotViewHolder(ScenicSpotAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    TextView name;
    RatingBar ratingBar;
    ImageView typeImage;
    final ScenicSpotAdapter adapter;
}
