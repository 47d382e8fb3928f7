/*
 * Lists hotels, with pull-to-refresh, keyword search, a category dialog and paging as the list is
 * scrolled. onCreate wires the views, starts the pull-down list's refresh state and requests
 * hotels through ConfigAction. Three lists hold all loaded hotels, the keyword matches and what is
 * on screen. The filter button fetches category options through DeleteAction once, and later
 * clicks show them from the cache. Scrolling near the end adds a footer and posts a delayed
 * message carrying the current item count to HotelPageHandler. Callbacks and listeners are each
 * built with this activity.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.wxzhly.data.ConfigAction;
import com.ixmero.wxzhly.data.DeleteAction;
import com.app.entity.HotelEntity;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

/**
 * 酒店列表Activity
 */

public class HotelActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, LoadListener, PullDownListener {
	private TextView titleView;
	private ImageButton leftButton, filterButton, mapButton, searchButton;
	private EditText searchEdit;
	ListView listView;

	ProgressDialog loadingDialog = null;

	// 数据相关
	Bitmap defaultPic;
	ImageLoader imageLoader;
	HotelListAdapter adapter;
	private ConfigAction hotelManager;
	private DeleteAction categoryManager;
	// all:全部数据;filtered:关键字筛选获得的数据;display:当前显示的数据
	ArrayList allHotels, filteredHotels, displayHotels;

	String[] categories;
	ArrayList categoryCache;
	String lastRefreshTime;
	private String keyword;
	// 加载更多相关
	// 加载更多Footer
	LinearLayout footerView;
	// 总共数据量
	int totalCount;
	boolean isForSelect = false;

	/**
	 * Starts at 1 so the first scroll to the bottom may trigger a page load.
	 */
	int loadState = 1;
	boolean isLoading = false;
	int pageSize = 15;
	// 加载更多线程消息处理
	private Handler handler = new HotelPageHandler(this);
	PullDownListView pullDownList;

	// 星级名称转为数字，未知返回"-1"
	static String getStarLevel(String star) {
		if (star.equals("五星级"))
			return "5";
		if (star.equals("四星级"))
			return "4";
		if (star.equals("三星级"))
			return "3";
		if (star.equals("二星级"))
			return "2";
		if (star.equals("一星级"))
			return "1";
		return "-1";
	}

	// 酒店类型对应的标签图标，未知类型返回-1
	static int getHotelTypeIcon(String hotelType) {
		if (hotelType.equals("涉外酒店"))
			return R.drawable.tag_hotel_foreign_tourist;
		if (hotelType.equals("主题酒店"))
			return R.drawable.tag_hotel_theme;
		if (hotelType.equals("经济酒店"))
			return R.drawable.tag_hotel_economy_hotel;
		return -1;
	}

	// 请求接口加载数据
	private void loadHotels() {
		// Pull-to-refresh reuses this same call through onRefresh.
		hotelManager.loadHotels(new HotelListCallback(this, (byte) 0));
	}

	final void filterByKeyword() {
		keyword = searchEdit.getText().toString();
		filteredHotels.clear();

		for (int i = 0; i < allHotels.size(); i++) {
			// Plain substring match on the name, case-sensitive as String.contains is.
			if (((HotelEntity) allHotels.get(i)).getName().contains(keyword))
				filteredHotels.add((HotelEntity) allHotels.get(i));
		}
		// totalCount now counts only matches, which limits what onScroll will page in.
		totalCount = filteredHotels.size();
		// The shown list becomes the same object as filteredHotels, not a copy, so the next clear
		// in this method also empties it.
		displayHotels = filteredHotels;
		adapter.setItems(filteredHotels);
		adapter.notifyDataSetChanged();
	}

	final void showCategoryDialog() {
		new AlertDialog.Builder(this).setTitle("选择分类")
				.setItems(categories, new HotelFilterDialogListener(this))
				.setNegativeButton("取消", new HotelDialogDismissListener(this)).show();
	}

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		// 获取到一张图片，刷新一次列表
		adapter.notifyDataSetChanged();
	}

	// 刷新事件
	@Override
	public final void onRefresh() {
		loadHotels();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			filterByKeyword();
			break;
		case R.id.comm_btn_right1:
			// The first click shows a dialog and asks the server for the "hotel" options. Later
			// clicks open the dialog from the cached categories.
			if (categoryCache == null) {
				loadingDialog = ProgressDialog.show(this, "提示", "正在加载，请稍候！");
				Object[] data = new Object[] { "hotel" };
				categoryManager.loadFilterOptions(new HotelFilterCallback(this, (byte) 0), data);
			} else {
				showCategoryDialog();
			}
			break;
		case R.id.comm_btn_right2:
			Intent intent = new Intent(this, MapShowActivity.class);
			Bundle bundle = new Bundle();
			// Type 2 tells MapShowActivity what to plot; its meaning is decided there.
			bundle.putInt("type", 2);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_list_layout);
		listView = (ListView) findViewById(R.id.comm_list);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText("酒店");
		leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);
		filterButton = (ImageButton) findViewById(R.id.comm_btn_right1);
		filterButton.setBackgroundResource(R.drawable.btn_filter);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(this);
		mapButton = (ImageButton) findViewById(R.id.comm_btn_right2);
		mapButton.setBackgroundResource(R.drawable.btn_map);
		mapButton.setVisibility(View.VISIBLE);
		mapButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchButton = (ImageButton) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		allHotels = new ArrayList();
		filteredHotels = new ArrayList();
		displayHotels = new ArrayList();
		defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_small);
		imageLoader = new ImageLoader(this, 3, 20);
		adapter = new HotelListAdapter(this);
		hotelManager = new ConfigAction();
		categoryManager = new DeleteAction();
		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
		// Before platform 4.4, a ListView could take footers only if one was present when
		// setAdapter ran. Adding and removing one here makes the list wrap the adapter, so
		// onScroll can add the footer later.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(this);

		pullDownList = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownList.setOnRefreshListener(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing "isForSelect" extra reads as false.
			isForSelect = bundle.getBoolean("isForSelect");
		}
		// Puts the pull-down list into its refreshing state to match the load started on the next
		// line.
		pullDownList.startRefreshDirectly();
		loadHotels();

		listView.setOnTouchListener(new HotelListTouchListener(this));
		listView.setOnItemClickListener(new HotelItemClickListener(this));
		searchEdit.setOnEditorActionListener(new HotelSearchEditorListener(this));
		searchEdit.addTextChangedListener(new HotelSearchWatcher(this));
		leftButton.setOnClickListener(new HotelMenuClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hotelManager.cancelAll();
		categoryManager.cancelAll();
		imageLoader.stop();
		if ((defaultPic != null) && (!defaultPic.isRecycled()))
			defaultPic.recycle();
		// Hides the footer in case a page load was still showing it.
		footerView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (adapter != null) {
			// Redraws rows on return from another screen.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		/*
		 * 以下情况不加载更多: (1)数据已经全部加载 (2)加载进程进行中 (3)尚未滚动到列表底部
		 * (4)loadState==0 正在加载更多 (5)loadState==2 加载完毕，不需要加载
		 * 
		 * 否则启动加载更多数据线程
		 */
		if ((adapter.getCount() < totalCount) && (!this.isLoading)
				&& ((firstVisibleItem + visibleItemCount) >= totalItemCount)
				&& (loadState != 0) && (loadState != 2)) {
			// Example: with 15 of 40 hotels shown, scrolling so that 5 + 11 reaches all 16 rows
			// sets loadState to 0 and sends a message whose what is 15, 300 ms later. loadState
			// stays 0 until something else changes it, so further scroll events send no more
			// messages.
			loadState = 0;
			listView.addFooterView(footerView);
			handler.sendEmptyMessageDelayed(adapter.getCount(), 300L);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
