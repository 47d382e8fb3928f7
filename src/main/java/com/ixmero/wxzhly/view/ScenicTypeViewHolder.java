/*
 * Holds one scenic type row's views for ScenicTypeAdapter and its plus and minus listeners.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 景点类型ViewHolder
 */
final class ScenicTypeViewHolder {
	
	final ScenicTypeAdapter adapter;

	ScenicTypeViewHolder(ScenicTypeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView numView;
	ImageButton minusButton;
	ImageButton plusButton;
	
}
