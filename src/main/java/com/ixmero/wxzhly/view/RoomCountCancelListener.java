/*
 * Negative-button handler of the room-count dialog that RoomCountClickListener builds. It only
 * dismisses the dialog and leaves the activity's room count and texts unchanged.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class RoomCountCancelListener implements
        DialogInterface.OnClickListener {
    private final RoomCountClickListener clickListener;

    RoomCountCancelListener(RoomCountClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
