/*
 * Keeps the question and answer TextViews of one recycled consult row, so getView can refill them
 * directly.
 */
package com.ixmero.wxzhly.view;

import android.widget.TextView;

final class ConsultViewHolder {
	@SuppressWarnings("unused")
	final ConsultListAdapter adapter;
	TextView question;
	TextView answer;
	
	ConsultViewHolder(final ConsultListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
