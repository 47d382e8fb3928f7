/*
 * Holds the child views of one hotel row so HotelAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class HotelViewHolder {
  final HotelAdapter adapter;
  ImageButton deleteButton;
  RatingBar ratingBar;
  ImageView image;
  TextView name;
  ImageView typeImage;

  HotelViewHolder(HotelAdapter hotelAdapter) {
    super();
    adapter = hotelAdapter;
  }
}
