/*
 * Opens a single-choice dialog over HotelOrderActivity.ROOM_COUNT with the activity's roomCount
 * preselected as a zero-based index. RoomCountSelectListener applies a choice, and
 * RoomCountCancelListener closes the dialog without changes.
 */
package com.ixmero.wxzhly.view;

import android.app.AlertDialog;
import android.view.View;

final class RoomCountClickListener implements View.OnClickListener {
    /**
     * Package-visible so RoomCountSelectListener can reach the activity through this listener.
     */
    final HotelOrderActivity activity;

    RoomCountClickListener(HotelOrderActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("请选择预订房间数：")
                .setSingleChoiceItems(HotelOrderActivity.ROOM_COUNT,
                        activity.roomCount,
                        new RoomCountSelectListener(this))
                .setNegativeButton("取消", new RoomCountCancelListener(this)).create()
                .show();
    }
}
