/*
 * Lists the user's favorite restaurants inside the favorites tab host, in the same shape as the
 * entertainment favorites. onCreate sets up the adapter and a progress dialog over the parent.
 * onResume runs the request only while the SwitchSettings notify flag is true, then clears it. A
 * static helper turns a restaurant category into a tag image, and a receiver for "edit" lives
 * until onDestroy.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ListView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.TaskStateAction;
import com.app.settings.SwitchSettings;

public class FavoriteRestaurantActivity extends Activity implements LoadListener {
	private ListView listView;
	FavoriteRestaurantAdapter adapter;
	TaskStateAction favoriteService;
	ImageLoader loader;
	Bitmap defaultPic;
	ProgressDialog progressDialog = null;
	private IntentFilter intentFilter;
	private BroadcastReceiver receiver = new FavoriteRestaurantReceiver(this);

	/** 根据餐厅分类名返回对应的标签图片，未知分类返回-1 */
	static int getCategoryTagResource(String category) {
		// Eight category names are matched exactly, e.g. "火锅" gives the hotpot tag; anything else
		// gives -1.
		return category.equals("宴席酒店") ? R.drawable.tag_restaurant_banquet_hotel
				: category.equals("家常菜") ? R.drawable.tag_restaurant_homecooking
				: category.equals("火锅") ? R.drawable.tag_restaurant_hotpot
				: category.equals("川菜") ? R.drawable.tag_restaurant_szechwan_food
				: category.equals("经济型") ? R.drawable.tag_restaurant_economy_restaurant
				: category.equals("烧烤") ? R.drawable.tag_restaurant_barbecue
				: category.equals("自助餐") ? R.drawable.tag_restaurant_buffet
				: category.equals("其他") ? R.drawable.tag_restaurant_other : -1;
	}

	@Override
	public final void onLoaded(ImageRequest imageRequest) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailed() {
		// Shown when an image fails to load.
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_list);

		favoriteService = new TaskStateAction();
		defaultPic = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_small);
		listView = (ListView) findViewById(R.id.favorite_listview);
		loader = new ImageLoader(this, 3, 20);
		progressDialog = ProgressDialog.show(getParent(), "正在加载", "正在加载，请稍候！");
		// A tab made anew lists nothing yet, so its first resume loads whatever the flag held.
		SwitchSettings.setNotifyEnabled(true);
		adapter = new FavoriteRestaurantAdapter(this);
		listView.setAdapter(adapter);
		intentFilter = new IntentFilter();
		intentFilter.addAction("edit");
		registerReceiver(receiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration in onCreate so the receiver is not left behind.
		unregisterReceiver(receiver);
	}

	/** Activity显示时使用 */
	@Override
	protected void onResume() {
		super.onResume();
		if (SwitchSettings.getNotifyEnabled()) {
			// The callback is built with this activity; clearing the flag afterwards means later
			// resumes reload only after something sets it true again.
			favoriteService
					.loadFavoriteDiningRooms(new FavoriteRestaurantLoadCallback(this, (byte) 0));
			SwitchSettings.setNotifyEnabled(false);
		}
	}
}
