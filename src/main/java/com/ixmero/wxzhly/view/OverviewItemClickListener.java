/*
 * Opens a screen for the tapped row of OverviewActivity.entities. A row whose address field equals
 * "特产" opens SpecialtyActivity. Every other row opens OverviewDetailActivity with the address as
 * "title", the phone field as "content" and the photo array as "pics".
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.entity.PlaceEntity;

final class OverviewItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OverviewActivity activity;

	OverviewItemClickListener(OverviewActivity overviewactivity) {
		super();
		activity = overviewactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes entities directly, so entities must be in the same order as the rows
		// the adapter shows.
		if (!((PlaceEntity) activity.entities.get(position)).getAddress().equals("特产")) {
			Intent intent = new Intent(activity, OverviewDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", ((PlaceEntity) activity.entities.get(position)).getAddress());
			bundle.putString("content", ((PlaceEntity) activity.entities.get(position)).getPhone());
			bundle.putStringArray("pics", ((PlaceEntity) activity.entities.get(position)).getPhotos());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, SpecialtyActivity.class);
			activity.startActivity(intent);
		}
	}
}
