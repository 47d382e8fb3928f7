/*
 * Holds the views of one scenic spot row so RouteScenicAdapter can refill a recycled row without
 * looking them up again.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 景点ViewHolder
 */
final class RouteScenicViewHolder {
	
	final RouteScenicAdapter adapter;

	RouteScenicViewHolder(RouteScenicAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayout layout;
	TextView numView;
	TextView typeView;
	TextView nameView;
	TextView priceView;
	TextView distanceView;
	ImageView guideIcon;
	
}
