/*
 * Detail screen for one scenic spot, built on HomeBaseDetailType1Activity. loadData reads the
 * name, id, audio flag and tag from the intent, refreshes the favourite state and requests the
 * spot's details by id. The loaded entity in scenicSpot feeds the booking, map navigation,
 * description and audio screens, each started from onClick with the entity or part of it in the
 * extras. The itinerary button instead calls checkInItinerary with the id.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmero.wxzhly.data.ControlAction;
import com.ixmero.wxzhly.data.ScheduleAction;
import com.app.entity.RecordEntity;
import com.app.entity.VenueDetailEntity;
import com.ixmero.wxzhly.widget.DayPickerDialog;

import java.util.Date;
import java.util.HashMap;

public class ScenicSpotDetailActivity extends HomeBaseDetailType1Activity 
{
	private ControlAction spotLoader;
	
	VenueDetailEntity scenicSpot;
	ScheduleAction journeyLoader;
	RecordEntity journey;
	DayPickerDialog dayPicker;
	
	Date startDate;
	int days;
	int roomCount;
	int hotelId;
	String hotelName;
	HashMap scenicSpotsByDate;
	
	// 取出“A级”之前的级别，没有时返回 "-1"
	static String getLevel(String level)
	{
		// "4A级" gives "4"; text without "A级", or starting with it, gives "-1".
		int index = level.indexOf("A级");
		if (index > 0)
		{
			return level.substring(0, index);
		}
		return "-1";
	}

	@Override
	protected final void loadData()
	{
		photoType = "scenicSpot";
		itemCode = 1;
		spotLoader = new ControlAction();
		journeyLoader = new ScheduleAction();
		Bundle b = getIntent().getExtras();
		title = b.getString("name");
		// itemName comes from "tag"; a missing int extra reads as 0, a missing tag (the map popup
		// sends none) as "".
		hasAudio = b.getInt("hasAudio");
		itemId = b.getInt("id");
		itemName =  b.getString("tag", "");
		titleView.setText(title);
		refreshFavorite();
		// The id is sent as a string for this request.
		Object[] params = {String.valueOf(itemId)};
		spotLoader.loadScenicSpot(new ScenicSpotDetailCallback(this, (byte) 0), params);
	}

	@Override
	protected final void onDataLoaded() {
		// Sets the price unit shown beside the price to per person.
		priceLabelView.setText("元/位");
	}

	@Override
	public void onClick(View v) 
	{
		// The base class handles its own clicks first; the switch below covers this screen's ids.
		super.onClick(v);
		int id = v.getId();		
		// Only the itinerary check works without the details, which a failed load never brings.
		if (scenicSpot == null && id != R.id.detail_journeycreate)
			return;
		switch (id) 
		{
		case R.id.detail_booking:
			Intent bookingIntent = new Intent();
			Bundle bookingBundle = new Bundle();
			// The whole entity is passed, and the booking screen takes its price list from it.
			bookingBundle.putSerializable("scenicspot", scenicSpot);
			bookingIntent.putExtras(bookingBundle);
			bookingIntent.setClass(ScenicSpotDetailActivity.this, ScenicSpotBookingActivity.class);
			startActivity(bookingIntent);
			break;
		case R.id.comm_btn_right2:
			Intent intent = new Intent(ScenicSpotDetailActivity.this,
					MapNavigationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("scenicspot", scenicSpot);
			// The navigation screen receives the full entity along with type 1.
			bundle.putInt("type", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.detail_description:
			Intent desIntent = new Intent();
			Bundle desBundle = new Bundle();
			// The description screen receives getIntroduction() under the key "introduction".
			desBundle.putString("introduction", scenicSpot.getIntroduction());
			desIntent.putExtras(desBundle);
			desIntent.setClass(ScenicSpotDetailActivity.this, CommIntroductionActivity.class);
			startActivity(desIntent);
			break;
		case R.id.detail_audio:
			Intent audioIntent = new Intent();
			Bundle audioBundle = new Bundle();
			audioBundle.putSerializable("scenicspotaudiolist", scenicSpot.getAudios());
			// The audio screen uses getName() as its title and reads item 0 of this list, so the
			// list must not be empty.
			audioBundle.putString("name", scenicSpot.getName());
			audioIntent.putExtras(audioBundle);
			audioIntent.setClass(ScenicSpotDetailActivity.this, ScenicSpotDetailAudioActivity.class);
			startActivity(audioIntent);
		
			break;
		case R.id.detail_journeycreate:
			// Unlike loadScenicSpot, the id goes in as an Integer, not a string.
			Object[] params = {itemId};
			journeyLoader.checkInItinerary(new ItineraryExistsCallback(this, (byte) 0), params);
			break;
		default:
			break;
		}
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending detail request.
		spotLoader.cancelAll();
	}
}
