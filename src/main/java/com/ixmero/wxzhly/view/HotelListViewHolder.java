/*
 * Holds the four child views of one hotel row, so getView looks them up once per inflated row.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class HotelListViewHolder {
	final HotelListAdapter adapter;
	ImageView image;
	TextView name;
	RatingBar ratingBar;
	ImageView typeImage;

	HotelListViewHolder(HotelListAdapter adapter) {
		this.adapter = adapter;
	}
}
