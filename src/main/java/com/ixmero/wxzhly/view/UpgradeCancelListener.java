/*
 * When the upgrade dialog is cancelled, closes it and sends message 0 so LaunchHandler moves on to
 * the next screen.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnCancelListener {
    private final LaunchActivity activity;

    UpgradeCancelListener(LaunchActivity act) {
        activity = act;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.handler.sendEmptyMessage(0);
    }
};
