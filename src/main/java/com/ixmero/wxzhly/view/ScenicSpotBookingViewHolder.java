/*
 * Holds one booking row's name and price views, so ScenicSpotBookingAdapter can reuse the row
 * through its tag.
 */
package com.ixmero.wxzhly.view;

import android.widget.TextView;

final class ScenicSpotBookingViewHolder {
    ScenicSpotBookingViewHolder(ScenicSpotBookingAdapter adapter) {
        this.adapter = adapter;
    }

    TextView name;
    TextView price;
    final ScenicSpotBookingAdapter adapter;
}
