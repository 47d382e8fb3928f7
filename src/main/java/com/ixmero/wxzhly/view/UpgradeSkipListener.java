/*
 * When the user skips the upgrade, closes the dialog and sends message 0 so LaunchHandler opens
 * the next screen, the same path as cancelling.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class UpgradeSkipListener implements DialogInterface.OnClickListener {
    private final LaunchActivity activity;

    UpgradeSkipListener(LaunchActivity act) {
        activity = act;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.handler.sendEmptyMessage(0);

    }
}
