/*
 * Lists dining rooms with name search, a category filter and a map shortcut. onCreate builds the
 * title bar, list, footer and listeners, then starts the first load through loadData, which a
 * pull-down refresh also calls. Search filters allRestaurants by name into searchResults and
 * points currentList and the adapter at that list. Categories are fetched on the first tap of the
 * filter button and are afterwards shown in a dialog. Paging is governed by loadState, total and
 * loadFailed, which onScroll checks before it shows the footer and posts a delayed message
 * carrying the row count.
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
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.wxzhly.data.DeleteAction;
import com.ixmero.wxzhly.data.FileListAction;
import com.app.entity.DiningRoomEntity;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

/**
 * 餐饮
 */
public class RestaurantActivity extends Activity implements OnClickListener, OnScrollListener, LoadListener, PullDownListener {
	private TextView titleView;
	private ImageButton leftButton;
	private ImageButton filterButton;
    private ImageButton mapButton;
	private ImageButton searchButton;
	private EditText searchEdit;

	private String keyword;
	
	/**
	 * allRestaurants holds every loaded row. searchResults is refilled on each search, and
	 * currentList is set to point at it.
	 */
	ArrayList<DiningRoomEntity> allRestaurants;
	ArrayList<DiningRoomEntity> searchResults;
	ArrayList<DiningRoomEntity> currentList;
	
	Bitmap defaultBitmap;
	
	private FileListAction dataLoader;
	private DeleteAction categoryLoader;
	/**
	 * While null, the filter button requests the categories instead of opening the dialog.
	 */
	ArrayList loadedCategories;
	ListView listView;
	PullDownListView pullDownListView;
	
	ImageLoader imageLoader;
	RestaurantAdapter adapter;
	
	String lastRefreshTime;
	
	LinearLayout footerView;
	
	ProgressDialog progressDialog = null;
	
	//分页状态：1可加载下一页，0正在加载，2已全部显示
	int loadState = 1;
	
	//总记录数
	int total;
	
	//加载失败后停止分页，直到再次触摸列表
	boolean loadFailed = false;
	
	int pageSize = 15;
	
	String[] categories;

    /**
     * onScroll posts this handler a message whose what field is the number of rows already in the
     * adapter.
     */
    private Handler handler = new RestaurantHandler(this);

	/**
	 * 根据餐饮类型获取对应的标签图片，未知类型返回-1
	 */
	static int getDiningTypeTag(String type) {
		if(type.equals("宴席酒店")) {
			return R.drawable.tag_restaurant_banquet_hotel;
		} else if(type.equals("家常菜")) {
			return R.drawable.tag_restaurant_homecooking;
		} else if(type.equals("火锅")) {
			return R.drawable.tag_restaurant_hotpot;
		} else if(type.equals("川菜")) {
			return R.drawable.tag_restaurant_szechwan_food;
		} else if(type.equals("经济型")) {
			return R.drawable.tag_restaurant_economy_restaurant;
		} else if(type.equals("烧烤")) {
			return R.drawable.tag_restaurant_barbecue;
		} else if(type.equals("自助餐")) {
			return R.drawable.tag_restaurant_buffet;
		} else if(type.equals("其他")) {
			return R.drawable.tag_restaurant_other;
		}
		return -1;
	}
     
	/**
	 * 加载数据
	 */
	private void loadData() {	
		// Every call uses a new callback bound to this activity, so the first load and pull-down
		// refreshes share one path.
		dataLoader.loadDiningRooms(new RestaurantLoadCallback(this, (byte) 0)); 
	}

    /**
     * 异步加载数据失败
     *
     */
	@Override
	public final void onFailed() {
	}
	
	//当下拉刷新的时候调用
	@Override
	public final void onRefresh() {
		loadData();
	}
	
	//当加载完成的时候调用
	@Override
	public final void onLoaded(ImageRequest request) {
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 当点击按钮的时候调用
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		//点击地图
		case R.id.comm_btn_right2:
			Intent intent = new Intent(RestaurantActivity.this, MapShowActivity.class);
			Bundle bundle = new Bundle();
			// Passes the same type value, 3, that the restaurant detail screen passes to its map.
			bundle.putInt("type", 3);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		//点击分类
		case R.id.comm_btn_right1:
			//尚未加载完成分类信息
			if(loadedCategories == null) {
				// The dialog stays up while the categories are requested. Returning early keeps
				// the category dialog from opening before there is anything to list.
				progressDialog = ProgressDialog.show(RestaurantActivity.this, "提示", "正在加载，请稍候！");
				
				// Category options are requested with the single argument "restaurant".
				categoryLoader.loadFilterOptions(new RestaurantCategoriesCallback(this, (byte) 0), new Object[]{"restaurant"});
				return;
			}
			showCategoryDialog();
			break;
		case R.id.btn_search:
			search();
			break;
		}	
	}

	//搜索地址
	void search() {
		// Case-sensitive substring match on names. For example, keyword "Hot" keeps "Hotpot House"
		// but not "hotpot bar".
		keyword = searchEdit.getText().toString();
		searchResults.clear();
		//根据地址搜索
		for(int i=0; i < allRestaurants.size(); i++) {
			if(allRestaurants.get(i).getName().contains(keyword)) {
				searchResults.add(allRestaurants.get(i));
			}
		}
		// Setting total to the match count makes onScroll's adapter.getCount() < total fail, so no
		// further page is requested while results are shown.
		total = searchResults.size();
		currentList = searchResults;
		adapter.setItems(searchResults);
		adapter.notifyDataSetChanged();
	}

	
	void showCategoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择分类");

		// Items come from the categories array; RestaurantFilterDialogListener receives the chosen
		// index.
		builder.setItems(categories, new RestaurantFilterDialogListener(this));

		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.show();
	}
	
	/**
	 * 活动创建时被调用
	 */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		//设置为对应的界面
		setContentView(R.layout.comm_list_layout);
		
		//加载各界面元素
		listView = (ListView) findViewById(R.id.comm_list);
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText("餐饮");
		leftButton = (ImageButton)findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);
		filterButton = (ImageButton)findViewById(R.id.comm_btn_right1);
		filterButton.setBackgroundResource(R.drawable.btn_filter);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(this); //添加按钮事件
		mapButton = (ImageButton)findViewById(R.id.comm_btn_right2);
		mapButton.setBackgroundResource(R.drawable.btn_map);
		mapButton.setVisibility(View.VISIBLE);
		mapButton.setOnClickListener(this); //添加按钮事件
		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchButton = (ImageButton) findViewById(R.id.btn_search);
		//添加搜索按钮事件
		searchButton.setOnClickListener(this);
		
		allRestaurants = new ArrayList<DiningRoomEntity>(); 
		searchResults = new ArrayList<DiningRoomEntity>();
		currentList = new ArrayList<DiningRoomEntity>();
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_small);
		imageLoader = new ImageLoader(this, 3, 20);
		adapter = new RestaurantAdapter(RestaurantActivity.this);
		dataLoader = new FileListAction();
		categoryLoader = new DeleteAction();
		
		// Adding the footer before setAdapter makes the list wrap its adapter, so onScroll can add
		// the footer again later. It is removed right away so no loading bar shows at start.
		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		listView.addFooterView(footerView); 		
		listView.setAdapter(adapter);
		// 初始化时去掉底部loading栏
		listView.removeFooterView(footerView);
		
		listView.setOnScrollListener(this);
		pullDownListView = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownListView.setOnRefreshListener(this);
		// 直接加载数据
		pullDownListView.startRefreshDirectly();
		loadData();

		//触摸列表时清除加载标志
		listView.setOnTouchListener(new RestaurantTouchListener(this));
		
		//条目单击事件
		listView.setOnItemClickListener(new RestaurantItemClickListener(this)); 
		//为输入框添加编辑动作监听
		searchEdit.setOnEditorActionListener(new RestaurantEditorActionListener(this));
		//为输入框添加文本改变监听,实时搜索
		searchEdit.addTextChangedListener(new RestaurantTextWatcher(this));
		//标题栏左按钮
		leftButton.setOnClickListener(new RestaurantMenuClickListener(this));

	}
    
     
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消所有加载过程	
		dataLoader.cancelAll();
		categoryLoader.cancelAll();
		imageLoader.stop();
		if(defaultBitmap != null && defaultBitmap.isRecycled() == false) {
			defaultBitmap.recycle();
		}		
		footerView.setVisibility(View.GONE);
	}
	
	
	@Override
	protected void onResume() { 
		super.onResume();
		// Rebinds the rows every time the screen comes back to the front.
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Worked example: total 40, 15 rows loaded, last row visible, loadState 1 and loadFailed
	 * false. loadState becomes 0, the footer is added and a message with what 15 is posted after
	 * 300 ms. Later scroll events skip this branch while loadState stays 0.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		/*当移动到最后一条数据时加载下一个分页的数据*/
		if (adapter.getCount() < total && !loadFailed
				&& firstVisibleItem + visibleItemCount >= totalItemCount 
				&& loadState != 0 && loadState != 2) {
			loadState = 0;
			listView.addFooterView(footerView);
			//主要是让页面在显示Loading数据bar后在加载数据
			handler.sendEmptyMessageDelayed(adapter.getCount(), 300);
		}

	}
}
