/*
 * Receiver tied to FavoriteActivity. It compares each incoming broadcast's action with
 * journeyhascreated and leaves the activity's state unchanged in every case.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteJourneyReceiver extends BroadcastReceiver {
    final FavoriteActivity activity;

    FavoriteJourneyReceiver(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("journeyhascreated")) {
            // nothing is done for this broadcast
        }
    }
}
