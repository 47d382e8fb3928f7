/*
 * In browse mode (viewMode 1) a tap on a spot opens its detail screen with its id, audio flag,
 * name and tag; other modes ignore taps.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.app.entity.VenueDetailEntity;

final class ScenicItemClickListener implements AdapterView.OnItemClickListener {
	
	final RouteEditActivity activity;
	/**
	 * Positions index this list, so it must be the same list the clicked adapter shows.
	 */
	private final ArrayList scenicSpots;

	ScenicItemClickListener(RouteEditActivity activity, ArrayList scenicSpots) {
		this.activity = activity;
		this.scenicSpots = scenicSpots;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (activity.viewMode == 1) {
			Intent intent = new Intent(activity, ScenicSpotDetailActivity.class);
			Bundle b = new Bundle();
			b.putInt("id", ((VenueDetailEntity) scenicSpots.get(position)).getId());
			b.putInt("hasAudio", ((VenueDetailEntity) scenicSpots.get(position)).getHasAudio());
			b.putString("name", ((VenueDetailEntity) scenicSpots.get(position)).getName());
			// tag holds the route id that ScenicDetailCallback sets on loaded spots.
			b.putString("tag", ((VenueDetailEntity) scenicSpots.get(position)).getTag());
			intent.putExtras(b);
			activity.startActivity(intent);
		}
	}
}
