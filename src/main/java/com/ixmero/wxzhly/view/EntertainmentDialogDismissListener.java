/*
 * Dialog button listener for EntertainmentActivity: any button pressed simply dismisses the dialog
 * that fired the click.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class EntertainmentDialogDismissListener implements DialogInterface.OnClickListener {
    final EntertainmentActivity activity;

    EntertainmentDialogDismissListener(EntertainmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
