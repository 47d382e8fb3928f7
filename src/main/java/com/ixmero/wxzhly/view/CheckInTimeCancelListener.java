package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class CheckInTimeCancelListener implements
        DialogInterface.OnClickListener {
    private final CheckInTimeClickListener organizer;

    CheckInTimeCancelListener(CheckInTimeClickListener org) {
        this.organizer = org;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
