/*
 * Sends a broadcast with the action "show_menu" when the view is clicked, for whichever receiver
 * is registered for that action.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class ScenicSpotMenuClickListener implements View.OnClickListener {
    ScenicSpotMenuClickListener(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.sendBroadcast(new Intent("show_menu"));
    }

    final ScenicSpotActivity activity;
}
