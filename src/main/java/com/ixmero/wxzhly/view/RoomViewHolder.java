/*
 * Caches the title, content and price views of one room row so HotelRoomAdapter.getChildView can
 * reuse a recycled row through its tag.
 */
package com.ixmero.wxzhly.view;

import android.widget.TextView;

final class RoomViewHolder {
    final HotelRoomAdapter adapter;

    TextView titleView;
    TextView contentView;
    TextView priceView;

    RoomViewHolder(HotelRoomAdapter aAdapter) {
        adapter = aAdapter;
    }
}
