/*
 * Keeps one overview row's picture and address views so a recycled row binds without new lookups.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.TextView;

final class OverviewViewHolder {
	final OverviewAdapter adapter;
	ImageView icon;
	TextView name;

	OverviewViewHolder(OverviewAdapter adapter) {
		this.adapter = adapter;
	}
}
