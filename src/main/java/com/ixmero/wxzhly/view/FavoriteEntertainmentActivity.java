/*
 * Lists the user's favorite entertainment venues inside the favorites tab host. onCreate sets up
 * the adapter and a progress dialog over the parent activity. onResume runs the favorites request
 * only while the SwitchSettings auto-sync flag is true, then clears it. A receiver for "edit" is
 * registered for the life of the activity.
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

public class FavoriteEntertainmentActivity extends Activity implements
		LoadListener {
	private ListView listView;
	FavoriteEntertainmentAdapter adapter;
	TaskStateAction favoriteService;
	ImageLoader loader;
	Bitmap defaultPic;
	ProgressDialog progressDialog = null;
	private IntentFilter intentFilter;
	private BroadcastReceiver receiver = new FavoriteEntertainmentReceiver(this);

	/** 根据娱乐分类名返回对应的标签图片，未知分类返回-1 */
	static int getCategoryTagResource(String category) {
		// Exact match, e.g. "酒吧" gives the bar tag and "Bar" gives -1.
		return category.equals("电影院") ? R.drawable.tag_entertainment_cinema
				: category.equals("KTV") ? R.drawable.tag_entertainment_ktv
				: category.equals("酒吧") ? R.drawable.tag_entertainment_bar
				: category.equals("茶吧") ? R.drawable.tag_entertainment_teabar
				: category.equals("足浴") ? R.drawable.tag_entertainment_footmassage
				: category.equals("游泳馆") ? R.drawable.tag_entertainment_swimminghall
				: category.equals("其他") ? R.drawable.tag_entertainment_other : -1;
	}

	@Override
	public final void onLoaded(ImageRequest imageRequest) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailed() {
		// Image load failures show a network toast here, unlike the entertainment list screen.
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
		// getParent() is used because this activity runs as a child of the tab host, whose window
		// holds the dialog.
		progressDialog = ProgressDialog.show(getParent(), "正在加载", "正在加载，请稍候！");
		// A tab made anew lists nothing yet, so its first resume loads whatever the flag held.
		SwitchSettings.setAutoSync(true);
		adapter = new FavoriteEntertainmentAdapter(this);
		listView.setAdapter(adapter);
		intentFilter = new IntentFilter();
		intentFilter.addAction("edit");
		registerReceiver(receiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate.
		unregisterReceiver(receiver);
	}

	/** Activity显示时使用 */
	@Override
	protected void onResume() {
		super.onResume();
		if (SwitchSettings.getAutoSync()) {
			// The flag is cleared after the request starts, so later resumes skip reloading until
			// something sets it true again.
			favoriteService
					.loadFavoriteEntertainments(new FavoriteEntertainmentCallback(this, (byte) 0));
			SwitchSettings.setAutoSync(false);
		}
	}
}
