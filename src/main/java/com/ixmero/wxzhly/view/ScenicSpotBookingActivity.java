/*
 * Shows one spot's booking rows on the shared list layout, with that layout's search bar hidden.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;

/**
 * Lists booking options for the spot passed in the extra "scenicspot"; the rows come from its
 * getPrices() list.
 */
public class ScenicSpotBookingActivity extends Activity {

	private TextView titleView;
	private ListView listView; 
	private RelativeLayout searchLayout;
	VenueDetailEntity scenicSpot;
	private ScenicSpotBookingAdapter adapter;
	ArrayList bookingList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_list_layout);
		listView = (ListView) findViewById(R.id.comm_list);	
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText("景区预订");
		
		// 屏蔽搜索框
		searchLayout = (RelativeLayout)findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.GONE);
		
		adapter = new ScenicSpotBookingAdapter(this);
		listView.setOnItemClickListener(new ScenicSpotBookingItemClickListener(this));
		
		Bundle bundle = getIntent().getExtras();
		// The detail screen puts the whole entity under "scenicspot". Its price list is given to
		// the adapter before the adapter is attached, so the first layout already has the rows in
		// that list's order.
		scenicSpot  = (VenueDetailEntity) bundle.getSerializable("scenicspot");
		bookingList = scenicSpot.getPrices();
		adapter.setItems(bookingList);
		listView.setAdapter(adapter);
	}
}
