/*
 * Opens the detail screen for the overlay's selectedPoi, passing its type as "id" and its title as
 * "name". The radius value picks the screen: 1 scenic spot (with status sent as "hasAudio"), 2
 * hotel, 3 restaurant, 4 entertainment, 5 shopping.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MapShowPopupDetailListener implements android.view.View.OnClickListener {
	final MapShowOverlay overlay;

	MapShowPopupDetailListener(MapShowOverlay mapshowoverlay) {
		super();
		overlay = mapshowoverlay;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("id", overlay.selectedPoi.getType());
		bundle.putString("name", overlay.selectedPoi.getTitle());
		switch (overlay.selectedPoi.getRadius()) {
			case 1:	
				intent.setClass(overlay.activity, ScenicSpotDetailActivity.class);
				bundle.putInt("hasAudio", overlay.selectedPoi.getStatus());
				break;
			case 2:	
				intent.setClass(overlay.activity, HotelDetailActivity.class);
				break;
			case 3:	
				intent.setClass(overlay.activity, ResuaurantDetailActivity.class);
				break;
			case 4:	
				intent.setClass(overlay.activity, EntertainmentDetailActivity.class);
				break;
			case 5:	
				intent.setClass(overlay.activity, ShoppingDetailActivity.class);
				break;
			// Any other radius leaves the intent without a target class, and startActivity is
			// still called with it.
			default:
				break;
		}
		intent.putExtras(bundle);
		overlay.activity.startActivity(intent);
	}
}
