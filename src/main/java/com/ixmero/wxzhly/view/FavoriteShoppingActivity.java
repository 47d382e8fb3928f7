/*
 * Shows the user's favourite shopping places in a list, with the same pattern as the scenic spot
 * favourites. onResume loads through the task-state data manager only while the flag read by
 * SwitchSettings.getDarkMode is set, then clears it. The "edit" receiver lives from onCreate to
 * onDestroy. Each image the loader delivers redraws the list. A static helper maps a shopping type
 * to its tag icon.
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
import com.ixmero.wxzhly.data.TaskStateAction;
import com.app.settings.SwitchSettings;

public class FavoriteShoppingActivity extends Activity implements LoadListener {

	private ListView listView;
	FavoriteShoppingAdapter adapter;
	ProgressDialog loadingDialog = null;
	ImageLoader dataLoader;
	Bitmap defaultPic;
	TaskStateAction dataManager;

	// 编辑广播
	private BroadcastReceiver receiver = new FavoriteShoppingReceiver(this);
	private IntentFilter filter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_list);
		dataManager = new TaskStateAction();

		defaultPic = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_small);
		listView = (ListView) findViewById(R.id.favorite_listview);
		// Passing this activity as the listener routes finished images to onLoaded below.
		dataLoader = new ImageLoader(this, 3, 20);
		loadingDialog = ProgressDialog.show(getParent(), "正在加载",
				"正在加载，请稍候！");
		// A tab made anew lists nothing yet, so its first resume loads whatever the flag held.
		SwitchSettings.setDarkMode(true);
		adapter = new FavoriteShoppingAdapter(this);
		listView.setAdapter(adapter);

		filter = new IntentFilter();
		filter.addAction("edit");
		// FavoriteShoppingReceiver now gets every "edit" broadcast until onDestroy.
		this.registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SwitchSettings.getDarkMode()) {
			// The flag is reset only after the request starts, so exactly one load runs per time
			// the flag is set.
			dataManager.loadFavoriteShoppings(new FavoriteShoppingLoadCallback(this, (byte) 0));
			SwitchSettings.setDarkMode(false);
		}
	}

	/**
	 * Needs an exact match on one of three type names. Any other text gives -1, and null throws.
	 */
	public static int getShoppingIcon(String shoppingType) {
		if (shoppingType.equals("超市"))
			return R.drawable.tag_shopping_supermarket;
		if (shoppingType.equals("购物街"))
			return R.drawable.tag_shopping_shoppingstreet;
		if (shoppingType.equals("商场"))
			return R.drawable.tag_shopping_mall;
		return -1;
	}

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		// 获取到一张图片，刷新一次列表
		adapter.notifyDataSetChanged();
	}

}
