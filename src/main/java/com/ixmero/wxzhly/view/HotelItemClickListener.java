/*
 * Opens or returns the tapped hotel from activity.displayHotels. In pick mode (isForSelect) it
 * hands the hotel's name and id back to the caller and closes. Otherwise it starts
 * HotelDetailActivity with the same two values.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.entity.HotelEntity;

final class HotelItemClickListener implements AdapterView.OnItemClickListener {
	final HotelActivity activity;

	HotelItemClickListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		// position indexes displayHotels, so that list must be the one the adapter is showing.
		if (activity.isForSelect) {
			intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("hotel_name",
					((HotelEntity) activity.displayHotels.get(position)).getName());
			bundle.putInt("hotel_id",
					((HotelEntity) activity.displayHotels.get(position)).getId());
			intent.putExtras(bundle);
			// The calling activity receives result code 10000 with extras "hotel_name" and
			// "hotel_id" in onActivityResult.
			activity.setResult(10000, intent);
			activity.finish();
		} else {
			intent = new Intent(activity, HotelDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id",
					((HotelEntity) activity.displayHotels.get(position)).getId());
			bundle.putString("name",
					((HotelEntity) activity.displayHotels.get(position)).getName());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
