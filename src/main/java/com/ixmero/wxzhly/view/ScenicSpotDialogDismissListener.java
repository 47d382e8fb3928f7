/*
 * Closes the dialog whose button was pressed and does nothing else; onClick does not touch the
 * stored activity.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class ScenicSpotDialogDismissListener implements DialogInterface.OnClickListener {
    ScenicSpotDialogDismissListener(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final ScenicSpotActivity activity;
}
