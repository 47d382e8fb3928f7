/*
 * Lowers one scenic type's count by one, reading the current value from the row's number text and
 * writing it back to both the text and the matching entry in scenicSpotTypes.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

import com.app.entity.VenueDetailEntity;

final class DecreaseClickListener implements View.OnClickListener {
	
	final ScenicTypeAdapter adapter;
	private final ScenicTypeViewHolder holder;
	private final int position;

	DecreaseClickListener(ScenicTypeAdapter adapter, ScenicTypeViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.count = Integer.valueOf(holder.numView.getText().toString());
		adapter.count--;
		// Reaching 0, e.g. from 1, disables the minus button.
		if (adapter.count == 0) {
			holder.minusButton.setEnabled(false);
		}
		holder.numView.setText(String.valueOf(adapter.count));
		((VenueDetailEntity) adapter.activity.scenicSpotTypes.get(position)).setCount(String.valueOf(adapter.count));
	}
}
