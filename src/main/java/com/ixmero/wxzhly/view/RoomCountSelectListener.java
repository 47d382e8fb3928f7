/*
 * Stores the tapped position as roomCount, shows the matching ROOM_COUNT label in both the
 * room-count and room text views, and recomputes the displayed price before closing the dialog.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class RoomCountSelectListener implements
        DialogInterface.OnClickListener {
    private final RoomCountClickListener clickListener;

    RoomCountSelectListener(RoomCountClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.activity.roomCount = which;
        clickListener.activity.roomCountText
                .setText(HotelOrderActivity.ROOM_COUNT[which]);
        clickListener.activity.roomText
                .setText(HotelOrderActivity.ROOM_COUNT[which]);
        // roomCount is zero-based, so the price is totalPrice times which+1: a totalPrice of 200.0
        // with which 2 shows "￥600.0".
        clickListener.activity.priceText.setText("￥"
                + clickListener.activity.totalPrice.doubleValue() * (which + 1));
        dialog.dismiss();
    }
}
