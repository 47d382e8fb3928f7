/*
 * In edit mode, removes the clicked spot from its day's list in scenicSpotsByDate and saves the
 * whole itinerary, with RouteSaveCallback rebuilding the views.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

import java.util.ArrayList;

import com.app.entity.StatusEntity;
import com.app.entity.VenueDetailEntity;
import com.ixmero.framework.util.Logger;

final class ScenicDeleteClickListener implements View.OnClickListener {
	
	final RouteScenicAdapter adapter;
	private final int position;

	ScenicDeleteClickListener(RouteScenicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 删除景点
		if (adapter.activity.viewMode == 2) {
			ArrayList scenicSpots = (ArrayList) adapter.activity.scenicSpotsByDate.get(adapter.date);
			Logger.error(String.valueOf(position));
			for (int i = 0; i < scenicSpots.size(); i++) {
				// Entries match when their code equals the clicked spot's id; i-- makes the next
				// pass re-read the shifted index, so codes [4,7,7] with id 7 become [4].
				if (((StatusEntity) scenicSpots.get(i)).getCode() == Integer.valueOf(((VenueDetailEntity) adapter.scenicSpots
						.get(position)).getId()).intValue()) {
					scenicSpots.remove(i--);
				}
			}
			Object args[] = {adapter.activity.startDate, adapter.activity.days, adapter.activity.hotelId, adapter.activity.hotelName, adapter.activity.roomCount, adapter.activity.scenicSpotsByDate};
            adapter.activity.routeService.saveItinerary(new RouteSaveCallback(adapter.activity), args);
		}
	}

}
