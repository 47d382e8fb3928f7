/*
 * Stores the tapped position as the activity's check-in time index and copies the matching
 * CHECK_IN_TIME entry into the late check-in text, then closes the dialog.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class CheckInTimeSelectListener implements
        DialogInterface.OnClickListener {
    private final CheckInTimeClickListener clickListener;

    CheckInTimeSelectListener(CheckInTimeClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the list position, so the index and the label stay in step, and reopening the
        // dialog preselects this entry.
        clickListener.activity.checkInTimeIndex = which;
        clickListener.activity.lateCheckInText.setText(HotelOrderActivity.CHECK_IN_TIME[which]);
        dialog.dismiss();
    }
}
