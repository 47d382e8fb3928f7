/*
 * Opens a single-choice dialog over HotelOrderActivity.CHECK_IN_TIME with the activity's current
 * index preselected. CheckInTimeSelectListener stores a choice, and CheckInTimeCancelListener
 * closes the dialog without changing anything.
 */
package com.ixmero.wxzhly.view;

import android.app.AlertDialog;
import android.view.View;

final class CheckInTimeClickListener implements View.OnClickListener {
    /**
     * Package-visible so CheckInTimeSelectListener can reach the activity through this listener.
     */
    final HotelOrderActivity activity;

    CheckInTimeClickListener(HotelOrderActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("请选择最晚入住时间：")
                .setSingleChoiceItems(HotelOrderActivity.CHECK_IN_TIME,
                        activity.checkInTimeIndex,
                        new CheckInTimeSelectListener(this))
                .setNegativeButton("取消", new CheckInTimeCancelListener(this)).create().show();
    }
}
