/*
 * Holds the tag image and the three image and caption pairs of one travel note row, found once by
 * TravelnoteAdapter when the row is inflated.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.TextView;

final class TravelnoteViewHolder {
    final TravelnoteAdapter adapter;

    ImageView tagImage;

    ImageView image1;
    TextView text1;

    ImageView image2;
    TextView text2;

    ImageView image3;
    TextView text3;

    TravelnoteViewHolder(TravelnoteAdapter adapter) {
        this.adapter = adapter;
    }
}
