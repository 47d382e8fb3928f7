package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class RoomCountCancelListener implements
        DialogInterface.OnClickListener {
    private final RoomCountClickListener organizer;

    RoomCountCancelListener(RoomCountClickListener org) {
        this.organizer = org;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
