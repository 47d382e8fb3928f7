/*
 * Detail screen for one dining room, built on HomeBaseDetailType2Activity. loadData sets the photo
 * type and item code and reads the name and id from the extras. It then shows the title and
 * favorite state and asks FileListAction for the full record by id through
 * RestaurantDetailCallback. The map and introduction buttons read restaurant, so their clicks do
 * nothing while it is null. onDestroy cancels the record request.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmero.wxzhly.data.FileListAction;
import com.app.entity.DiningRoomEntity;

/**
 * 餐饮详细内容界面
 *
 */
public class ResuaurantDetailActivity extends HomeBaseDetailType2Activity {
		
	protected FileListAction entityLoader;	
	protected DiningRoomEntity restaurant;
	
	@Override
	protected final void onDataLoaded() {
		
	}
	
	
	/**
	 * 加载数据
	 */
	@Override
	protected final void loadData() {
		photoType = "restaurant";
		itemCode = 3;
		entityLoader  = new FileListAction();
		
		Bundle bundle = getIntent().getExtras();
		itemTitle = bundle.getString("name");
		// Bundle.getInt returns 0 when "id" is absent, and the request then asks for "0".
		itemId = bundle.getInt("id");
		
		titleView.setText(itemTitle);
		//设置收藏
		refreshFavorite();
		
		// The id is sent as its decimal string inside a one-element argument array.
		entityLoader.loadDiningRoom(new RestaurantDetailCallback(this, (byte) 0), new Object[]{String.valueOf(itemId)});
	
	}
	
 
	/**
	 * 点击后的事件处理
	 */
	@Override
	public void onClick(View v) {
		// super runs before the null check, so it sees every click even before the record arrives.
		super.onClick(v);
		// The introduction and the map need the details, which a failed load never brings.
		if (restaurant == null)
			return;
		switch(v.getId()) {
		//地图
		case R.id.comm_btn_right2:
			Intent mapIntent = new Intent(ResuaurantDetailActivity.this, MapNavigationActivity.class);
			Bundle mapBundle = new Bundle();
			mapBundle.putParcelable("diningRoom", restaurant);
			// Same type value, 3, that the restaurant list passes when it opens its map.
			mapBundle.putInt("type", 3);
			mapIntent.putExtras(mapBundle);
			startActivity(mapIntent);
			break;
		//简介 
		case R.id.detail_description:
			Intent infotent = new Intent();
		    Bundle infobundle = new Bundle();
		    //传参数，传餐饮的介绍
		    infobundle.putString("introduction", restaurant.getIntroduction());
		    infotent.putExtras(infobundle);
		    infotent.setClass(ResuaurantDetailActivity.this, CommIntroductionActivity.class);
		    startActivity(infotent); 
		    break;
		
		}
	}
	
	
	
    /**
     * 活动销毁时被调用
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		//取消所有加载过程
		entityLoader.cancelAll();
	}
}
