/*
 * Opens ScenicSpotOrderActivity for the tapped price row, passing the row's price type, its price
 * as an int and the current scenic spot's name.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ScenicSpotBookingItemClickListener implements AdapterView.OnItemClickListener {
    ScenicSpotBookingItemClickListener(ScenicSpotBookingActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position indexes activity.bookingList directly, so that list must be in the same order
        // as the rows the adapter shows.
        bundle.putString("PriceType", ((HashMap) activity.bookingList
                .get(position)).get("PriceType").toString());
        // The price is converted through its text form, so it must read as a whole number: "80"
        // works, while "80.5" throws NumberFormatException.
        bundle.putInt("PriceValue", Integer.valueOf(
                ((HashMap) activity.bookingList.get(position)).get(
                        "PriceValue").toString()).intValue());
        bundle.putString("JingquName", activity.scenicSpot.getName());
        intent.putExtras(bundle);
        intent.setClass(activity, ScenicSpotOrderActivity.class);
        activity.startActivity(intent);
    }

    final ScenicSpotBookingActivity activity;
}
