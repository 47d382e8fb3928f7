package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class CheckInTimeSelectListener implements
        DialogInterface.OnClickListener {
    private final CheckInTimeClickListener organizer;

    CheckInTimeSelectListener(CheckInTimeClickListener org) {
        organizer = org;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        organizer.activity.guestCount = which;
        organizer.activity.lateCheckInText.setText(HotelOrderActivity.CHECK_IN_TIME[which]);
        dialog.dismiss();
    }
}
