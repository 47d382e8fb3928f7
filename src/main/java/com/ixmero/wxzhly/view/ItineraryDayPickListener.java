package com.ixmero.wxzhly.view;

import com.app.entity.StatusEntity;
import com.ixmero.wxzhly.widget.DayPickListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adds the current spot to the picked day and saves the whole itinerary.
 */
final class ItineraryDayPickListener implements DayPickListener {
	final ItineraryLoadCallback callback;
	
	ItineraryDayPickListener(final ItineraryLoadCallback callback) {
		this.callback = callback;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onDayPicked(int pos) {
		// Day pos is startDate plus pos whole days; for example, pos 1 adds 86,400,000 ms.
		final Date visitDate = new Date(callback.activity.startDate.getTime() + pos * 24L * 3600 * 1000);
		// Date keys match by exact millisecond value, so the key must line up with the stored day.
		final ArrayList<StatusEntity> spots = (ArrayList<StatusEntity>)callback.activity.scenicSpotsByDate.get(visitDate);
		final StatusEntity spotToAdd = new StatusEntity();
		spotToAdd.setCode(callback.activity.itemId);
		spotToAdd.setMessage(callback.activity.itemName);
		// Changes the list inside scenicSpotsByDate in place, so the payload below already holds the new
		// spot.
		spots.add(spotToAdd);
		final Object[] journeyData = {
				callback.activity.startDate,
				callback.activity.days,
				callback.activity.hotelId,
				callback.activity.hotelName,
				callback.activity.roomCount,
				callback.activity.scenicSpotsByDate
		};
		callback.activity.journeyLoader.saveItinerary(new ItineraryAddCallback(callback.activity, (byte) 0), journeyData);
	}

}
