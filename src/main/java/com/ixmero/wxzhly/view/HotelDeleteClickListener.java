package com.ixmero.wxzhly.view;

import android.content.SharedPreferences;
import android.view.View;

import com.app.entity.HotelEntity;

/**
 * Deletes one favorite hotel at the position captured when the row was bound.
 */
final class HotelDeleteClickListener 
    implements View.OnClickListener  {
  final HotelAdapter adapter;
  private final int position;
  
  HotelDeleteClickListener(final HotelAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  // Deletes the favorite, drops its local entry and removes it from the list
  @Override
  public final void onClick(View view) {
    SharedPreferences.Editor editor = adapter.activity.getSharedPreferences(
        "Favorite", 0).edit();
    Object[] params = new Object[2];
    // Read before the list removal shifts later items. The same id value is the key of the
    // "Favorite" preference entry.
    params[0] = ((HotelEntity)adapter.hotels.get(position))
        .getId();
    params[1] = Integer.valueOf(2);
    adapter.activity.favoriteService.removeFavorite(
        new FavoriteHotelDeleteCallback(adapter.activity, (byte)0), 
        params);
    // The local entry and the row are removed at once, without waiting for the server callback.
    editor.remove(params[0].toString());
    editor.commit();
    adapter.hotels.remove(position);
    // Rebinding the rows gives every listener its shifted position.
    adapter.activity.adapter.notifyDataSetChanged();
  }
}
