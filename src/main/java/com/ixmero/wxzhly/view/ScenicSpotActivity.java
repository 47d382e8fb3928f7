/*
 * Lists scenic spots with pull-down refresh, name search, a category filter dialog and a map
 * shortcut, and pages more rows in while scrolling. loadSpots asks the ControlAction for the spot
 * list on creation and on each pull-down refresh, handing results to a callback that holds this
 * activity. Search copies every spot whose name contains the typed text from allSpots into
 * filteredSpots and points the adapter at that list. totalCount, the number of matches, caps how
 * far onScroll keeps asking the paging handler for rows. Row thumbnails come through the shared
 * ImageLoader, and each finished image rebinds the list.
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
import com.ixmero.wxzhly.data.ControlAction;
import com.ixmero.wxzhly.data.DeleteAction;
import com.app.entity.VenueDetailEntity;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

public class ScenicSpotActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener,
LoadListener ,PullDownListener {
	
	ListView listView;	
	private TextView titleView;
	private ImageButton menuButton;
	private ImageButton filterButton;
	private ImageButton mapButton;
	private ImageButton searchButton;
	private EditText   searchEdit;
	private String keyword;
	
	/**
	 * allSpots holds every fetched spot, filteredSpots the current search matches; filterSpots
	 * makes displaySpots refer to the filteredSpots list itself.
	 */
	ArrayList allSpots;
	ArrayList filteredSpots;
	ArrayList displaySpots;
	
	Bitmap defaultBitmap;
	ImageLoader imageLoader;
	ScenicSpotAdapter adapter;
	private ControlAction spotLoader;
	private DeleteAction categoryLoader;
	String[] categories;
	int categoryIndex;
	ArrayList categoryItems;
	PullDownListView pullDownList;
	ProgressDialog progressDialog = null;
	
	/**
	 * Set from the "isForSelect" extra; stays false when the screen is opened without extras.
	 */
	boolean selectMode = false;
	// 0-上拉加载，1-初始化
	int loadState = 1;
	/**
	 * onScroll only starts a page while this is false.
	 */
	boolean loading = false;
	String lastRefreshTime;
	
	LinearLayout footerView;
	/**
	 * Upper bound for paging: onScroll stops asking once the adapter holds this many rows.
	 */
	int totalCount;
	int pageSize = 15;
	
	private Handler handler = new ScenicSpotPagingHandler(this);
	
	// 根据标签列表中第一个标签返回对应的图标，无匹配时返回 -1
	static int getTagIcon(String tags) {
		// Drops the first and last characters, strips double quotes and splits on commas. For
		// ["自然生态","园林景观"] the first item is 自然生态, giving the nature icon; only the first tag is
		// checked.
		String[] items = tags.substring(1, tags.length() - 1).replaceAll("\"", "").split(",");
		if (items[0].equals("文化体验")) {
			return R.drawable.tag_scenicspot_culture;
		} else if (items[0].equals("宗教名胜")) {
			return R.drawable.tag_scenicspot_religious_sites;
		} else if (items[0].equals("自然生态")) {
			return R.drawable.tag_scenicspot_nature_area;
		} else if (items[0].equals("文物古迹")) {
			return R.drawable.tag_scenicspot_historical_relics;
		} else if (items[0].equals("乡村旅游")) {
			return R.drawable.tag_scenicspot_village;
		} else if (items[0].equals("园林景观")) {
			return R.drawable.tag_scenicspot_garden;
		}
		return -1;
	}

	// 取出“A级”之前的级别，没有时返回 "-1"
	static String getLevel(String level) {
		// index > 0 means "A级" must follow at least one character: "5A级" gives "5", while "A级"
		// alone or text without it gives "-1".
		int index = level.indexOf("A级");
		if (index > 0) {
			return level.substring(0, index);
		}
		return "-1";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_list_layout);
		listView = (ListView) findViewById(R.id.comm_list);	
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText("景区");
		menuButton = (ImageButton)findViewById(R.id.comm_btn_left);		
		menuButton.setBackgroundResource(R.drawable.btn_menu);		
		menuButton.setVisibility(View.VISIBLE);	
		filterButton = (ImageButton)findViewById(R.id.comm_btn_right1);
		filterButton.setBackgroundResource(R.drawable.btn_filter);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(this);
		mapButton = (ImageButton)findViewById(R.id.comm_btn_right2);
		mapButton.setBackgroundResource(R.drawable.btn_map);
		mapButton.setVisibility(View.VISIBLE);
		mapButton.setOnClickListener(this);
		searchEdit = (EditText)findViewById(R.id.edit_search);
		searchButton = (ImageButton)findViewById(R.id.btn_search);		
		searchButton.setOnClickListener(this);
		
		allSpots = new ArrayList();
		filteredSpots = new ArrayList();	
		displaySpots = new ArrayList();	
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_small);
		imageLoader = new ImageLoader(this, 3, 20);
		adapter = new ScenicSpotAdapter(this);
		spotLoader = new ControlAction();
		categoryLoader = new DeleteAction();
		// 为ListView添加每次加载图标
		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		// Adding the footer before setAdapter makes the ListView wrap its adapter so onScroll can
		// add the footer again later. Removing it right after lets the list start without the
		// loading row.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(this);
		pullDownList = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownList.setOnRefreshListener(this);
		
		// 是否是选择模式
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			selectMode = extras.getBoolean("isForSelect");
		}
		
		// The refresh indicator is shown while the first load, started on the next line, runs.
		pullDownList.startRefreshDirectly();
		loadSpots();
		
		listView.setOnTouchListener(new ScenicSpotTouchListener(this));
		listView.setOnItemClickListener(new ScenicSpotItemClickListener(this));
		searchEdit.setOnEditorActionListener(new ScenicSpotSearchActionListener(this));
		searchEdit.addTextChangedListener(new ScenicSpotSearchWatcher(this));
		menuButton.setOnClickListener(new ScenicSpotMenuClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding spot and category requests, stops image work and frees the
		// placeholder bitmap.
		spotLoader.cancelAll();
		categoryLoader.cancelAll();
		imageLoader.stop();
		if(defaultBitmap!=null&&!defaultBitmap.isRecycled()){
			defaultBitmap.recycle();
			}
		footerView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adapter != null)
		{
		// Rebinds the rows each time the screen comes back to the front.
		adapter.notifyDataSetChanged();
		}
	}

	 private void loadSpots()
	{
		spotLoader.loadScenicSpots(new ScenicSpotListCallback(this));
	}

	 final void filterSpots() {	 
		// An empty keyword matches every name, since String.contains("") is true, so searching
		// with a blank box restores all spots.
		keyword = searchEdit.getText().toString();
		filteredSpots.clear();
		int count = allSpots.size();
		for(int i=0;i<count;i++){
			if(((VenueDetailEntity)allSpots.get(i)).getName().contains(keyword)){
				filteredSpots.add(allSpots.get(i));
			}
		}
		totalCount = filteredSpots.size();
		// displaySpots now refers to the same list object as filteredSpots, not a copy.
		displaySpots = filteredSpots;
		adapter.setItems(filteredSpots);
		adapter.notifyDataSetChanged();
	}

	 final void showCategoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ScenicSpotActivity.this);
		builder.setTitle("选择分类").setItems(categories,
				new ScenicSpotFilterListener(this)).setNegativeButton(
		"取消", new ScenicSpotDialogDismissListener(this));
		builder.show();
	}
	 
	//------------------------------- Listener ------------------------------//

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		// Each finished thumbnail triggers a full rebind of the list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onRefresh() 
	{
		loadSpots();
	}
	
	//------------------------------- Scroll --------------------------------//

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 载入更多数据
		if (adapter.getCount()<totalCount && !loading && firstVisibleItem + visibleItemCount >= totalItemCount
				&& loadState!=0&&loadState!=2) {
			// Paging starts only when rows remain beyond the adapter count, nothing is loading,
			// the last row is visible and loadState is neither 0 nor 2. Setting it to 0 stops
			// later scroll events from posting again. The message's what is the current row count,
			// for example 15 after a first page of 15, delivered after 300 ms.
			loadState = 0;
			listView.addFooterView(footerView);
			handler.sendEmptyMessageDelayed(adapter.getCount(),300L);
		}		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {				
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			filterSpots();
			break;
		case R.id.comm_btn_right1:
			// Categories are fetched once, behind a progress dialog; once categoryItems is set,
			// later taps open the dialog straight away.
			if (categoryItems == null) {
				progressDialog = ProgressDialog.show(ScenicSpotActivity.this, "提示", "正在加载，请稍候！");
				// 开始请求数据
				Object[] params = {"scenicSpot"}; 
				categoryLoader.loadFilterOptions(new ScenicSpotFilterDataCallback(this), params);
			} 
			else {
				showCategoryDialog();
			}
			break;
		case R.id.comm_btn_right2:
			Intent intent = new Intent(ScenicSpotActivity.this,
					MapShowActivity.class);
			Bundle bundle = new Bundle();
			// Type 1 is the same value the spot detail screen passes to its map screen.
			bundle.putInt("type", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
