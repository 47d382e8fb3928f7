/*
 * Redraws the favorite scenic-spot list when an "edit" broadcast arrives; since getView re-reads
 * the debug mode, this switches rows between tag icons and delete buttons.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteScenicspotReceiver extends BroadcastReceiver {
    final FavoriteScenicspotActivity activity;

    FavoriteScenicspotReceiver(FavoriteScenicspotActivity
                               favoriteScenicspotActivity) {
        super();
        activity = favoriteScenicspotActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("edit")) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
