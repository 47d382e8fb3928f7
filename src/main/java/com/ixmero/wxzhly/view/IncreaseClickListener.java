/*
 * Raises one scenic type's count by one, capped at 9 per type, keeping the row text and the
 * scenicSpotTypes entry in step.
 */
package com.ixmero.wxzhly.view;

import android.view.View;
import android.widget.Toast;

import com.app.entity.VenueDetailEntity;

final class IncreaseClickListener implements View.OnClickListener {

	final ScenicTypeAdapter adapter;
	private final ScenicTypeViewHolder holder;
	private final int position;

	IncreaseClickListener(ScenicTypeAdapter adapter, ScenicTypeViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Minus is re-enabled because the resulting count is above zero for any starting value of
		// zero or more.
		holder.minusButton.setEnabled(true);
		adapter.count = Integer.valueOf(holder.numView.getText().toString());
		// At 9 only a toast appears; 8 becomes 9.
		if(adapter.count==9){
			Toast.makeText(adapter.activity.getParent(), "景点总数不能超过9个", Toast.LENGTH_SHORT).show();
		}else{
			adapter.count++;
		}
		holder.numView.setText(String.valueOf(adapter.count));
		((VenueDetailEntity) adapter.activity.scenicSpotTypes.get(position)).setCount(String.valueOf(adapter.count));
	}

}
