/*
 * Redraws the favorite-restaurant list when an "edit" broadcast arrives; since getView re-reads
 * the debug mode, this switches rows between category icons and delete buttons.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteRestaurantReceiver extends BroadcastReceiver {
    final FavoriteRestaurantActivity activity;

    FavoriteRestaurantReceiver(FavoriteRestaurantActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("edit")) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
