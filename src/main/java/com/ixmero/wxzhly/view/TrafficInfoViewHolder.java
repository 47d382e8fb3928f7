/*
 * Keeps the icon and text views of one traffic row so TrafficInfoAdapter looks them up only when
 * the row is inflated.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.TextView;

final class TrafficInfoViewHolder {
    final TrafficInfoAdapter adapter;

    ImageView image;
    TextView name;

    TrafficInfoViewHolder(TrafficInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
