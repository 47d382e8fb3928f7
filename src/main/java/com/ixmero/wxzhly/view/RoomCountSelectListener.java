package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class RoomCountSelectListener implements
        DialogInterface.OnClickListener {
    private final RoomCountClickListener organizer;

    RoomCountSelectListener(RoomCountClickListener org) {
        organizer = org;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        organizer.activity.roomCount = which;
        organizer.activity.roomCountText
                .setText(HotelOrderActivity.ROOM_COUNT[which]);
        organizer.activity.roomText
                .setText(HotelOrderActivity.ROOM_COUNT[which]);
        organizer.activity.priceText.setText("￥"
                + organizer.activity.totalPrice.doubleValue() * (which + 1));
        dialog.dismiss();
    }
}
