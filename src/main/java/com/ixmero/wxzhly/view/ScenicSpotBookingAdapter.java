/*
 * Shows booking price rows, each a HashMap with "PriceType" and "PriceValue" entries, as a name
 * next to a price followed by 元. The list starts empty, and setItems replaces it by reference.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

final class ScenicSpotBookingAdapter extends BaseAdapter {

    public ScenicSpotBookingAdapter(ScenicSpotBookingActivity activity) {
        items = new ArrayList();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        ScenicSpotBookingViewHolder holder;

        // A row is inflated only when none is recycled. A recycled row carries its holder in its
        // tag.
        if (view == null) {
            holder = new ScenicSpotBookingViewHolder(this);
            view = inflater.inflate(R.layout.scenicspot_booking_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.price = (TextView) view.findViewById(R.id.price);
            view.setTag(holder);
        } else {
            holder = (ScenicSpotBookingViewHolder) view.getTag();
        }

        // Both values are shown through toString(), so any value type works, but a missing key
        // throws NullPointerException. Example: a PriceValue of 80 is shown as "80元".
        holder.name.setText(((HashMap) items.get(position)).get("PriceType")
                .toString());
        holder.price
                .setText(((HashMap) items.get(position)).get("PriceValue")
                        .toString()
                        + "元");

        return view;
    }

    /**
     * Each element must be a HashMap with both price keys.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    final ScenicSpotBookingActivity activity;
}
