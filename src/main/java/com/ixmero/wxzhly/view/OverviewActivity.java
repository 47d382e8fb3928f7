/*
 * Shows the overview list screen. onCreate sets up the title bar and list, attaches the adapter,
 * scroll and item-click listeners, and registers this activity for pull-down refresh. It then
 * starts the refresh animation and the first load together. The first load and every later
 * pull-down both go through loadData, which hands a new OverviewDataCallback to the ClearAllAction
 * loader. The entities list, placeholder bitmap and image loader are package-visible, so other
 * classes in this package can reach them. onDestroy cancels pending loads and stops the image
 * loader before it frees the placeholder.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.wxzhly.data.ClearAllAction;
import com.app.entity.PlaceEntity;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

/**
 * 无锡纵览
 */
public class OverviewActivity extends Activity implements AbsListView.OnScrollListener,
		LoadListener, PullDownListener {
	
	private TextView titleView;
	private ImageButton leftButton;
	private RelativeLayout searchLayout;
	
	/**
	 * Placeholder drawn in rows until their picture arrives; it is decoded once in onCreate and
	 * recycled in onDestroy.
	 */
	Bitmap defaultBitmap;
	ArrayList<PlaceEntity> entities;
	private ClearAllAction dataLoader;
	
	OverviewAdapter adapter;
	
	private ListView listView;
	PullDownListView pullDownListView;
	
	String lastRefreshTime;
	ImageLoader imageLoader;

	/**
	 * 加载数据
	 */
	private void loadData() {		
		// Each call builds a fresh callback bound to this activity, so the first load and each
		// pull-down refresh follow the same path.
		dataLoader.loadOverviews(new OverviewDataCallback(this, (byte) 0));	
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
		titleView.setText("无锡纵览");
		leftButton = (ImageButton)findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);
		searchLayout = (RelativeLayout)findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.GONE);

		
		entities = new ArrayList<PlaceEntity>();
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_small);
		// Finished images come back to this activity through onLoaded, because it implements
		// LoadListener.
		imageLoader = new ImageLoader(this, 3, 20);
		adapter = new OverviewAdapter(OverviewActivity.this);
		dataLoader = new ClearAllAction();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new OverviewItemClickListener(OverviewActivity.this));

		pullDownListView = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownListView.setOnRefreshListener(this);
		
		// 直接加载数据
		pullDownListView.startRefreshDirectly();
		// The first fetch is started here directly instead of waiting for onRefresh, and both
		// paths end in loadData.
		loadData();
		
		//标题栏左侧的按钮事件
		leftButton.setOnClickListener(new OverviewMenuClickListener(this));		
	}
    
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消所有加载过程	
		dataLoader.cancelAll();
		imageLoader.stop();
		// Recycles only a bitmap that was decoded and is still live.
		if(defaultBitmap != null && defaultBitmap.isRecycled() == false) {
			defaultBitmap.recycle();
		}
	}
	
	/**
	 * 当ListView开始滚动
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 当ListView的滚动状态发生变化
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	//当下拉刷新的时候调用
	@Override
	public final void onRefresh() {
		loadData();
	}

	//当加载完成的时候调用
	@Override
	public final void onLoaded(ImageRequest request) {
		// Any single finished image rebinds the whole list, so rows still showing the placeholder
		// pick up their picture.
		adapter.notifyDataSetChanged();
	}
	
	//当加载失败的时候调用
	@Override
	public final void onFailed() {

	}
}
