/*
 * Redraws the favorite entertainment list when a broadcast with the action edit arrives. Any other
 * action is ignored.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteEntertainmentReceiver extends BroadcastReceiver {
    final FavoriteEntertainmentActivity activity;

    FavoriteEntertainmentReceiver(FavoriteEntertainmentActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("edit")) {
            // Only the adapter is notified here: the rows re-render from the data it already
            // holds, and no data is reloaded.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
