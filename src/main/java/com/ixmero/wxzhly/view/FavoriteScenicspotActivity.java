/*
 * Shows the user's favourite scenic spots in a list. A shared switch flag gates loading: onResume
 * calls the task-state data manager only while the flag is set, then clears it. The receiver
 * registered for the "edit" action in onCreate is released in onDestroy. Rows show the default
 * bitmap until the image loader, which reports to this activity, delivers each picture, and every
 * delivery redraws the list. Two static helpers turn a tag array string into a tag icon and a
 * level string into its grade prefix.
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
import com.ixmero.wxzhly.data.TaskStateAction;
import com.app.settings.SwitchSettings;

public class FavoriteScenicspotActivity extends Activity implements LoadListener {

	private ListView listView;
	/**
	 * Package-private, unlike listView, so helper classes in this package that are built with this
	 * activity can reach the adapter, dialog, loader, bitmap and manager.
	 */
	FavoriteScenicspotAdapter adapter;
	ProgressDialog loadingDialog = null;
	ImageLoader dataLoader;
	Bitmap defaultPic;

	TaskStateAction dataManager;
	// 编辑广播
	private BroadcastReceiver receiver = new FavoriteScenicspotReceiver(this);
	private IntentFilter filter;

	// 取分类数组中第一个分类对应的标签图标，未知分类返回-1
	static int getScenicspotIcon(String tags) {
		// Drops the first and last character (the enclosing brackets), strips double quotes and
		// splits on commas, so ["文化体验","自然生态"] yields 文化体验 first. Input shorter than two
		// characters (a spot favourited from the map has no tags) gives -1, and null throws.
		if (tags.length() < 2)
			return -1;
		String[] tagArray = tags.substring(1, tags.length() - 1)
				.replaceAll("\"", "").split(",");
		// Only the first tag counts: ["园林景观","文化体验"] gets the garden icon, and a first tag not
		// listed below gives -1.
		if (tagArray[0].equals("文化体验"))
			return R.drawable.tag_scenicspot_culture;
		if (tagArray[0].equals("宗教名胜"))
			return R.drawable.tag_scenicspot_religious_sites;
		if (tagArray[0].equals("自然生态"))
			return R.drawable.tag_scenicspot_nature_area;
		if (tagArray[0].equals("文物古迹"))
			return R.drawable.tag_scenicspot_historical_relics;
		if (tagArray[0].equals("乡村旅游"))
			return R.drawable.tag_scenicspot_village;
		if (tagArray[0].equals("园林景观"))
			return R.drawable.tag_scenicspot_garden;
		return -1;
	}

	// 截取"A级"之前的等级，没有则返回"-1"
	static String getScenicspotLevel(String level) {
		// "5A级" has its marker at index 1 and yields "5". A string starting with "A级" (index 0) or
		// lacking it (index -1) yields "-1". Null throws.
		int index = level.indexOf("A级");
		return index > 0 ? level.substring(0, index) : "-1";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_list);
		dataManager = new TaskStateAction();

		defaultPic = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_small);
		listView = (ListView) findViewById(R.id.favorite_listview);
		// This activity is the listener, so the loader's results come back through onLoaded and
		// onFailed below.
		dataLoader = new ImageLoader(this, 3, 20);
		// The dialog is attached to getParent(), the activity this one is embedded in, not to this
		// activity.
		loadingDialog = ProgressDialog.show(getParent(), "正在加载",
				"正在加载，请稍候！");
		// A tab made anew lists nothing yet, so its first resume loads whatever the flag held.
		SwitchSettings.setSoundEnabled(true);
		adapter = new FavoriteScenicspotAdapter(this);
		listView.setAdapter(adapter);

		filter = new IntentFilter();
		filter.addAction("edit");
		// From here on, broadcasts with the "edit" action reach FavoriteScenicspotReceiver until
		// onDestroy unregisters it.
		this.registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the receiver is not leaked after the
		// activity is gone.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SwitchSettings.getSoundEnabled()) {
			// Clearing the flag right after starting the load means later resumes, such as
			// returning from a detail screen, do not reload unless something sets the flag again.
			dataManager.loadFavoriteAttractions(new FavoriteScenicspotLoadCallback(this, (byte) 0));
			SwitchSettings.setSoundEnabled(false);
		}
	}

	@Override
	public final void onFailed() {
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		// 获取到一张图片，刷新一次列表
		adapter.notifyDataSetChanged();
	}

}
