package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.entity.DiningRoomEntity;

/**
 * 餐饮列表点击事件监听器
 */
final class RestaurantItemClickListener implements AdapterView.OnItemClickListener {
	final RestaurantActivity activity;

	RestaurantItemClickListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	/**
	 * currentList must be the list the adapter shows, or position resolves to the wrong
	 * restaurant. The "id" extra carries getId and "name" carries getName.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		Intent intent = new Intent(activity, ResuaurantDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", ((DiningRoomEntity) activity.currentList.get(position)).getId());
		bundle.putString("name", ((DiningRoomEntity) activity.currentList.get(position)).getName());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
