/*
 * Redraws the favorite-shopping list when an "edit" broadcast arrives; since getView re-reads the
 * debug mode, this switches rows between type icons and delete buttons.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteShoppingReceiver extends BroadcastReceiver {
    final FavoriteShoppingActivity activity;

    FavoriteShoppingReceiver(FavoriteShoppingActivity
                                     favoriteShoppingActivity) {
        super();
        activity = favoriteShoppingActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("edit")) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
