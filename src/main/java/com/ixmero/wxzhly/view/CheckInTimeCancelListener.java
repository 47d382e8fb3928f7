/*
 * Negative-button handler of the latest-check-in dialog that CheckInTimeClickListener builds. It
 * only dismisses the dialog and leaves the activity's chosen index and text unchanged.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class CheckInTimeCancelListener implements
        DialogInterface.OnClickListener {
    private final CheckInTimeClickListener clickListener;

    CheckInTimeCancelListener(CheckInTimeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
