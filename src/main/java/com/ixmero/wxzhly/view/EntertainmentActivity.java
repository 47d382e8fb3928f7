/*
 * Lists entertainment venues with text search, a category picker, a map shortcut, pull-down
 * refresh and scroll-triggered paging. onCreate wires the views and starts the first load through
 * entityLoader. The load callbacks, the paging handler and the listener objects are each built
 * with this activity as their argument. allEntities holds the loaded list, and filterList copies
 * the name matches into matchedEntities and hands them to the adapter. totalCount bounds how far
 * onScroll keeps asking for more rows, and onDestroy cancels requests and recycles the default
 * bitmap.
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
import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.DeleteAction;
import com.ixmero.wxzhly.data.DownloadAction;
import com.app.entity.EntertainmentEntity;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

public class EntertainmentActivity extends Activity implements
		View.OnClickListener, AbsListView.OnScrollListener, LoadListener, PullDownListener {
	ListView listView;
	private TextView titleView;
	private ImageButton menuButton;
	private ImageButton filterButton;
	private ImageButton mapButton;
	private ImageButton searchButton;
	private EditText searchEdit;
	private String keyword;
	/**
	 * Every loaded entity; a search always filters this full list, never the previous matches.
	 */
	ArrayList allEntities;
	ArrayList matchedEntities;
	/**
	 * After a search this is the same list object as matchedEntities, not a copy.
	 */
	ArrayList shownEntities;
	Bitmap defaultPic;
	ImageLoader imageLoader;
	EntertainmentAdapter adapter;
	PullDownListView pullDownListView;
	LinearLayout footerView;
	ProgressDialog progressDialog = null;
	private DownloadAction entityLoader;
	private DeleteAction categoryLoader;
	ArrayList categories;
	String[] categoryNames;
	String lastRefreshTime;
	/**
	 * Row count the list may grow to; onScroll stops paging once the adapter count reaches it, and
	 * a search sets it to the match count.
	 */
	int totalCount;
	int loadState = 1;
	/**
	 * While true, onScroll sends no page request.
	 */
	boolean loadFailed = false;
	int pageSize = 15;

	/** 根据娱乐分类名返回对应的标签图片，未知分类返回-1 */
	static int getCategoryTagResource(String category) {
		// Matching is exact and case-sensitive: "KTV" gives the KTV tag, while "ktv" falls through
		// to -1.
		return category.equals("电影院") ? R.drawable.tag_entertainment_cinema
				: category.equals("KTV") ? R.drawable.tag_entertainment_ktv
				: category.equals("酒吧") ? R.drawable.tag_entertainment_bar
				: category.equals("茶吧") ? R.drawable.tag_entertainment_teabar
				: category.equals("足浴") ? R.drawable.tag_entertainment_footmassage
				: category.equals("游泳馆") ? R.drawable.tag_entertainment_swimminghall
				: category.equals("其他") ? R.drawable.tag_entertainment_other : -1;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/** 搜索 */
		case R.id.btn_search:
			filterList();
			break;
		/** 分类数据*/
		case R.id.comm_btn_right1:

			// Nothing in this method assigns categories, so while it is null every tap shows a
			// progress dialog and starts another category request; once it is set, taps open the
			// picker straight away.
			if (categories == null) {
				progressDialog = ProgressDialog.show(this, "提示", "正在加载，请稍候！");
				Object[] params = {"entertainment"};
				categoryLoader.loadFilterOptions(new EntertainmentCategoriesCallback(this, (byte) 0), params);
			} else {
				showCategoryDialog();
			}

			break;
		case R.id.comm_btn_right2:

			// Opens the map with type 4, the same number the detail screen stores as its itemCode.
			Intent intent = new Intent(this, MapShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			intent.putExtras(bundle);
			startActivity(intent);

			break;
		}
	}

	/**
	 * Page requests arrive here as delayed messages whose what field is the adapter's row count
	 * when the request was made.
	 */
	private Handler loadMoreHandler = new EntertainmentPagingHandler(this);

	/** 加载娱乐数据 */
	private void loadData() {
		// Fetches the whole list; used both for the first load and for each pull-down refresh.
		entityLoader.loadEntertainments(new EntertainmentLoadCallback(this, (byte) 0));
	}

	/**
	 * 按搜索关键字筛选列表
	 */
	final void filterList() {
		// An empty keyword matches every name, because contains("") is always true, so searching
		// with a cleared box shows the whole list again.
		keyword = searchEdit.getText().toString();	
		// Cleared in place, so shownEntities, when it points at this same list, loses its old rows
		// too.
		matchedEntities.clear();
		for (int i = 0; i < allEntities.size(); i++) {
			if (((EntertainmentEntity) allEntities.get(i)).getName()
					.contains(keyword)) {
				matchedEntities.add((EntertainmentEntity) allEntities.get(i));
			}

		}
		// With 4 matches totalCount becomes 4, so paging stops as soon as the adapter shows 4
		// rows.
		totalCount = matchedEntities.size();
		shownEntities = matchedEntities;

		adapter.setItems(matchedEntities);
		adapter.notifyDataSetChanged();

	}

	/**
	 * 显示分类选择对话框
	 */
	final void showCategoryDialog() {
		// categoryNames must be filled before this runs, since it supplies the picker's items.
		new AlertDialog.Builder(this)
				.setTitle("选择分类")
				.setItems(categoryNames, new EntertainmentCategoryFilterListener(this))
				.setNegativeButton("取消",
						new EntertainmentDialogDismissListener(this)).show();
	}

	/** Activity创建时使用 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comm_list_layout);

		/** 绑定控件 */
		listView = (ListView) findViewById(R.id.comm_list);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText("娱乐");
		menuButton = (ImageButton) findViewById(R.id.comm_btn_left);
		menuButton.setBackgroundResource(R.drawable.btn_menu);
		menuButton.setVisibility(View.VISIBLE);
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
		allEntities = new ArrayList();
		matchedEntities = new ArrayList();
		shownEntities = new ArrayList();
		// Decoded once here and recycled in onDestroy.
		defaultPic = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_small);
		imageLoader = new ImageLoader(this, 3, 20);

		adapter = new EntertainmentAdapter(this);
		entityLoader = new DownloadAction();
		categoryLoader = new DeleteAction();

		footerView = (LinearLayout) this.getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		// The footer is added before setAdapter and removed right after so the list wraps the
		// adapter to accept footers; on older Android versions addFooterView fails after
		// setAdapter, and onScroll adds this footer later.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(this);

		pullDownListView = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownListView.setOnRefreshListener(this);
		// Puts the pull-down view into its refreshing state while the first load starts below.
		pullDownListView.startRefreshDirectly();

		loadData();

		listView.setOnTouchListener(new EntertainmentTouchListener(this));

		listView.setOnItemClickListener(new EntertainmentItemClickListener(
				this));

		searchEdit.setOnEditorActionListener(new EntertainmentEditorActionListener(this));
		
		searchEdit.addTextChangedListener(new EntertainmentTextWatcher(this));
		menuButton.setOnClickListener(new EntertainmentMenuClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending list and category requests are cancelled as the activity goes away.
		entityLoader.cancelAll();
		categoryLoader.cancelAll();

		imageLoader.stop();
		// The isRecycled check keeps a second recycle from running on the same bitmap.
		if (defaultPic != null && !defaultPic.isRecycled()) {
			defaultPic.recycle();
		}
		footerView.setVisibility(View.GONE);

	}

	/** Activity显示时使用 */
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows when the user comes back, such as from the map screen.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging runs only while fewer rows are shown than totalCount and the last visible row is
		// the list's last item. Example: 15 of 40 rows shown, scrolling to the end sends a message
		// with what 15 after 300 ms.
		if (adapter.getCount() < totalCount) {
			if (!loadFailed
					&& firstVisibleItem + visibleItemCount >= totalItemCount) {
				// loadState starts at 1. The values 0 and 2 block a new request. It is set to 0
				// here so that repeated scroll callbacks queue only one message.
				if (loadState == 0 || loadState == 2) {
				} else {
					loadState = 0;
					// The loading footer is appended so the end of the list shows that more rows
					// are coming.
					listView.addFooterView(footerView);
					loadMoreHandler.sendEmptyMessageDelayed(adapter.getCount(),
							300L);
				}
			}
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onLoaded(ImageRequest imageRequest) {
		// A finished image download redraws the list so rows can show the new picture.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onRefresh() {
		// Pull-down refresh reloads the whole list by the same path as the first load.
		loadData();
	}
}
