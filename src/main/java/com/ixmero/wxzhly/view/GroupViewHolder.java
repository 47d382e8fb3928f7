/*
 * Caches the title, expand icon and layout views of one group row. HotelRoomAdapter.getGroupView
 * can then reuse a recycled row through its tag without looking the views up again.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GroupViewHolder {
    final HotelRoomAdapter adapter;

    TextView titleView;
    ImageView iconView;
    RelativeLayout layout;

    GroupViewHolder(HotelRoomAdapter aAdapter) {
        adapter = aAdapter;
    }
}
