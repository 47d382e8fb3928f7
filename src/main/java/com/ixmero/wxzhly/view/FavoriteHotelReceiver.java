/*
 * Broadcast receiver that redraws the favorite-hotel list: when the intent's action is exactly
 * "edit" it calls notifyDataSetChanged on the activity's adapter, and it ignores any other action.
 */
package com.ixmero.wxzhly.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteHotelReceiver 
    extends BroadcastReceiver {
  final FavoriteHotelActivity activity;
  FavoriteHotelReceiver(
      FavoriteHotelActivity favoritehotelactivity) {
    super();
    activity = favoritehotelactivity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // getAction() is dereferenced directly, so an intent with no action throws
    // NullPointerException here.
    if (intent.getAction().equals("edit"))
      activity.adapter.notifyDataSetChanged(); 
  }
}
