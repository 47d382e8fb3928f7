/*
 * Click listener for TravelnoteActivity that sends an implicit broadcast with the action
 * show_menu, the same action EntertainmentMenuClickListener sends.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class TravelnoteMenuClickListener implements View.OnClickListener {
    final TravelnoteActivity activity;

    TravelnoteMenuClickListener(TravelnoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent("show_menu");
        activity.sendBroadcast(intent);
    }
}
