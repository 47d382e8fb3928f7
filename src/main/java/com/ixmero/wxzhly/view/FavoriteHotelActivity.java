/*
 * Lists the user's favorite hotels inside the favorites tab host. Unlike the entertainment and
 * restaurant tabs, it requests the list directly at the end of onCreate. onResume requests it
 * again whenever the SwitchSettings vibrate flag is true, clearing the flag. Static helpers map a
 * star-level name and a hotel type to display values, and a receiver for "edit" lives until
 * onDestroy.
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

public class FavoriteHotelActivity extends Activity implements LoadListener {
	private ListView listView;
	HotelAdapter adapter;
	TaskStateAction favoriteService;

	ImageLoader loader;
	Bitmap defaultPic;
	ProgressDialog progressDialog = null;
	private IntentFilter intentFilter;
	private BroadcastReceiver receiver = new FavoriteHotelReceiver(this);

	/** 将星级名称转换为星级数字，未知时返回"-1" */
	static String getStarLevel(String starName) {
		// Returns the level as a string, e.g. "四星级" gives "4"; a name with extra spaces gives
		// "-1".
		return starName.equals("五星级") ? "5"
				: starName.equals("四星级") ? "4"
				: starName.equals("三星级") ? "3"
				: starName.equals("二星级") ? "2" : starName.equals("一星级") ? "1" : "-1";
	}

	/** 根据酒店类型返回对应的标签图片，未知类型返回-1 */
	static int getHotelTypeTagResource(String hotelType) {
		// Three types are known; any other gives -1.
		return hotelType.equals("涉外酒店") ? R.drawable.tag_hotel_foreign_tourist
				: hotelType.equals("主题酒店") ? R.drawable.tag_hotel_theme
				: hotelType.equals("经济酒店") ? R.drawable.tag_hotel_economy_hotel : -1;
	}

	/**
	 * 加载酒店收藏夹
	 */
	private void loadFavorites() {
		favoriteService.loadFavoriteHotels(new FavoriteHotelLoadCallback(this, (byte) 0));

	}

	@Override
	public final void onLoaded(ImageRequest imageRequest) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailed() {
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

		// The dialog is attached to the tab host through getParent().
		progressDialog = ProgressDialog.show(getParent(), "正在加载", "正在加载，请稍候！");
		adapter = new HotelAdapter(this);
		listView.setAdapter(adapter);
		intentFilter = new IntentFilter();
		intentFilter.addAction("edit");
		registerReceiver(receiver, intentFilter);
		// The first list request starts here, before onResume runs.
		loadFavorites();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/** Activity显示时使用 */
	@Override
	protected void onResume() {
		super.onResume();
		// If the flag is already true at creation, the first resume requests the list a second
		// time.
		if (SwitchSettings.getVibrateEnabled()) {
			loadFavorites();
			SwitchSettings.setVibrateEnabled(false);
		}
	}

}
