/*
 * Keeps one restaurant row's views so a recycled row binds without new lookups.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.TextView;

final class RestaurantViewHolder {
	final RestaurantAdapter adapter;
	ImageView image;
	// 餐饮类型图标
	ImageView typeImage;
	TextView name;
	TextView price;

	RestaurantViewHolder(RestaurantAdapter adapter) {
		this.adapter = adapter;
	}
}
