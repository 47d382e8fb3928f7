/*
 * Holds the views of one entertainment row so EntertainmentAdapter finds them once, when the row
 * is inflated, and reuses them from the tag.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class EntertainmentViewHolder {
    final EntertainmentAdapter adapter;

    ImageView image;
    ImageView typeImage;
    TextView name;
    RatingBar ratingBar;
    TextView price;

    EntertainmentViewHolder(EntertainmentAdapter adapter) {
        this.adapter = adapter;
    }
}
