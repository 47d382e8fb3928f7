/*
 * Lists shopping places with pull-to-refresh, keyword search, a category filter, a map view and
 * scroll-triggered paging. ShoppingListCallback receives each list load. A search narrows
 * allEntities into filteredEntities, which becomes the adapter's data and sets the totalCount that
 * onScroll compares against. Categories are fetched through DeleteAction on a filter tap while
 * categoryList is null. Finished image loads refresh the adapter through onLoaded, and the
 * loaders, image loader and placeholder bitmap are released in onDestroy.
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
import com.ixmero.wxzhly.data.DeleteAction;
import com.ixmero.wxzhly.data.DetailAction;
import com.app.entity.ShoppingEntity;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

public class ShoppingActivity extends Activity implements View.OnClickListener,AbsListView.OnScrollListener,LoadListener,PullDownListener {

	private TextView titleView;
	private ImageButton leftButton;
	private ImageButton filterButton;
	private ImageButton mapButton;
	private ImageButton searchButton;
	private EditText searchEdit;
	private String searchKeyword;

	ListView listView;


	ArrayList allEntities;
	ArrayList filteredEntities;
	ArrayList currentEntities;

	Bitmap defaultBitmap;
	ImageLoader imageLoader;

	ShoppingAdapter adapter;

	private DetailAction shoppingLoader;
	private DeleteAction categoryLoader;

	String[] categories;
	ArrayList categoryList;
	PullDownListView pullDownListView;
	String lastRefreshTime;
	LinearLayout footerView;
	int totalCount;
	/**
	 * Paging state: 1 at start and 0 while a page request is pending; either 0 or 2 stops onScroll
	 * from asking again.
	 */
	int loadState = 1;
	boolean loadFailed = false;
	int pageSize = 15;

	/**
	 * Maps a category name to its tag drawable: 超市, 购物街 and 商场 each have one, any other name gives
	 * -1, and a null category throws.
	 */
	public static int getCategoryIconRes(final String category) {
		return (category.equals("超市")) ? R.drawable.tag_shopping_supermarket
				: ((category.equals("购物街")) ? R.drawable.tag_shopping_shoppingstreet
						: ((category.equals("商场")) ? R.drawable.tag_shopping_mall
								: -1));
	}

	private Handler handler = new ShoppingPageHandler(this);
	ProgressDialog progressDialog=null;
	private void loadShoppingList() {

		shoppingLoader.loadShoppings(new ShoppingListCallback(this, (byte) 0));

	}

	/**
	 * Every element of allEntities must be a ShoppingEntity; an empty keyword matches all of them
	 * because contains("") is true.
	 */
	final void filterByKeyword() {
		searchKeyword = searchEdit.getText().toString();
		filteredEntities.clear();
		for (int i = 0; i < allEntities.size(); i++) {
			if (((ShoppingEntity) allEntities.get(i)).getName().contains(
					searchKeyword))
				filteredEntities.add((ShoppingEntity) allEntities.get(i));
		}
		// totalCount follows the filtered size, so paging stops once the adapter shows every
		// match.
		totalCount=filteredEntities.size();
		// currentEntities now refers to the same list as filteredEntities, so the next search's
		// clear() empties it too.
		currentEntities = filteredEntities;
		adapter.setItems(filteredEntities);

		adapter.notifyDataSetChanged();
	}

	final void showCategoryDialog() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择分类").setItems(categories,
				new ShoppingCategoryDialogListener(this));
		builder.setNegativeButton("取消", new ShoppingDialogDismissListener(this))
				.show();
	}

	@Override
	public final void onRefresh() {
		loadShoppingList();
	}

	@Override
	public final void onLoaded(final ImageRequest request) {
		// Each finished image request redraws the list so rows pick up the newly loaded picture.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailed() {

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.comm_btn_right1:

			// While categoryList is null, each tap starts a category load behind a progress
			// dialog; once it is set, the category dialog opens directly.
			if (categoryList == null) {
				 progressDialog = ProgressDialog.show(this, "提示","正在加载，请稍候！");
				final Object[] params = { "shopping" };
				categoryLoader.loadFilterOptions(new ShoppingCategoryCallback(this, (byte) 0),
						params);
			} else
				{
				
				showCategoryDialog();
			}
			break;
		case R.id.btn_search:
			filterByKeyword();
			break;
		case R.id.comm_btn_right2:
			final Intent i = new Intent(ShoppingActivity.this,
					MapShowActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putInt("type", 5);
			i.putExtras(bundle);
			startActivity(i);
			break;

		}

	}

	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_list_layout);
		listView = (ListView) findViewById(R.id.comm_list);
		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("购物");

		leftButton = (ImageButton) this.findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);

		filterButton = (ImageButton) this.findViewById(R.id.comm_btn_right1);
		filterButton.setBackgroundResource(R.drawable.btn_filter);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(this);

		mapButton = (ImageButton) this.findViewById(R.id.comm_btn_right2);
		mapButton.setBackgroundResource(R.drawable.btn_map);
		mapButton.setVisibility(View.VISIBLE);
		mapButton.setOnClickListener(this);

		searchEdit = (EditText) this.findViewById(R.id.edit_search);
		searchButton = (ImageButton) this.findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		allEntities = new ArrayList();
		filteredEntities = new ArrayList();
		currentEntities = new ArrayList();
		// Placeholder for list images, decoded once here and recycled in onDestroy.
		defaultBitmap = BitmapFactory
				.decodeResource(this.getResources(),
						R.drawable.comm_default_pic_small);
		imageLoader = new ImageLoader(this, 3, 20);
		adapter = new ShoppingAdapter(this);
		shoppingLoader = new DetailAction();

		categoryLoader = new DeleteAction();
		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
		// The same add-then-remove footer step around setAdapter as on the consult screen, so
		// footers can be added later on older Android versions.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(this);
				

		pullDownListView = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownListView.setOnRefreshListener(this);
		pullDownListView.startRefreshDirectly();

		loadShoppingList();

		listView.setOnTouchListener(new ShoppingTouchListener(this));
		listView.setOnItemClickListener(new ShoppingItemClickListener(this));

		searchEdit.setOnEditorActionListener(new ShoppingEditorActionListener(
				this));

		searchEdit.addTextChangedListener(new ShoppingSearchWatcher(this));


		leftButton.setOnClickListener(new ShoppingMenuClickListener(this));

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		shoppingLoader.cancelAll();
		categoryLoader.cancelAll();
		imageLoader.stop();
		// The isRecycled check stops a second recycle on a bitmap that has already been released.
		if (defaultBitmap != null && !defaultBitmap.isRecycled())
			defaultBitmap.recycle();
		footerView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}
	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// Same trigger as the consult list but also blocked by loadFailed; the message's what is
		// the current row count, for example 15 after the first page.
		if (adapter.getCount() < totalCount && !loadFailed
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& loadState != 0 && loadState != 2) {
			loadState = 0;
			listView.addFooterView(footerView);
			handler.sendEmptyMessageDelayed(adapter.getCount(), 300);
		}
	}
	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

		
	}

}
