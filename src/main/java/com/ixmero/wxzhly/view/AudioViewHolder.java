/*
 * Holds the name TextView of one recycled playlist row, so getView can refill it without a lookup;
 * the byte constructor argument is ignored.
 */
package com.ixmero.wxzhly.view;

import android.widget.TextView;

final class AudioViewHolder {
	@SuppressWarnings("unused")
	final AudioListAdapter adapter;
	TextView nameView;
	
	private AudioViewHolder(final AudioListAdapter adapter) {
		this.adapter = adapter;
	}
	
	AudioViewHolder(final AudioListAdapter adapter, final byte ignored) {
		this(adapter);
	}
	
}
