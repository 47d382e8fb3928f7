/*
 * Click listener that sends an implicit broadcast with the action show_menu from
 * EntertainmentActivity. The clicked view is not used.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class EntertainmentMenuClickListener implements View.OnClickListener {
    final EntertainmentActivity activity;

    EntertainmentMenuClickListener(EntertainmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sendBroadcast(new Intent("show_menu"));
    }
}
