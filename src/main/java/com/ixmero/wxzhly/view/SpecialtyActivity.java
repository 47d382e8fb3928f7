/*
 * Specialty list screen with pull-to-refresh, lazy images and paging. loadData asks ListAction for
 * the "specialty" list through SpecialtyListCallback, both at startup and on every pull-down. Each
 * finished image redraws the list. When the user reaches the end, onScroll shows a footer and, 300
 * ms later, sends SpecialtyPageHandler a message carrying the current item count.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.wxzhly.data.ListAction;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

public class SpecialtyActivity extends Activity 
    implements View.OnClickListener, AbsListView.OnScrollListener, 
    LoadListener,  PullDownListener {
  private TextView titleView;
  private RelativeLayout searchLayout;
  ListView listView;
  ArrayList items;
  ArrayList shownItems;
  ArrayList loadedItems;
  /**
   * Paging state read by onScroll: while it is 0 or 2 no new page request is made; any other value
   * allows one.
   */
  int pageIndex = 1;
  boolean loading = false;
  private ListAction dataService;
  Bitmap defaultPicture;
  ImageLoader asyncLoader;
  SpecialtyAdapter adapter;
  LinearLayout footerView;
  PullDownListView pullDownList;
  int maxCount;
  int pageSize = 15;
  String lastRefreshTime;
  private Handler handler = new SpecialtyPageHandler(this);
  
  private void loadData() {
    Object[] params = new Object[1];
    params[0] = "specialty";
    dataService.getList(new SpecialtyListCallback(this, (byte)0), params);
  }
  
  @Override
  public final void onLoaded(ImageRequest request) {
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onFailed() {
    
  }
  
  @Override
  public final void onRefresh() {
    loadData();
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comm_list_layout);
    listView = (ListView)findViewById(R.id.comm_list);
    titleView = (TextView)findViewById(R.id.comm_txt_title);
    titleView.setText("特产");
    searchLayout = (RelativeLayout)findViewById(R.id.search_layout);
    searchLayout.setVisibility(View.GONE);
    items = new ArrayList();
    shownItems = new ArrayList();
    loadedItems = new ArrayList();
    defaultPicture = BitmapFactory.decodeResource(
        getResources(), 
        R.drawable.comm_default_pic_small);
    asyncLoader = new ImageLoader(this, 3, 20);
    adapter = new SpecialtyAdapter(this);
    dataService = new ListAction();
    footerView = (LinearLayout)getLayoutInflater().inflate(
        R.layout.loading_add_data, null);
    // Adding the footer before setAdapter and removing it right after lets onScroll add it again
    // later, because older ListView versions accept footers only when one was present when the
    // adapter was set.
    listView.addFooterView(footerView);
    listView.setAdapter(adapter);
    listView.removeFooterView(footerView);
    listView.setOnScrollListener(this);
    pullDownList = (PullDownListView)findViewById(
        R.id.comm_pulldownlistview);
    pullDownList.setOnRefreshListener(this);
    pullDownList.startRefreshDirectly();
    loadData();
    listView.setOnTouchListener(new SpecialtyTouchListener(this));
    listView.setOnItemClickListener(new SpecialtyItemClickListener(this));
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    dataService.cancelAll();
    asyncLoader.stop();
    // Recycling frees the default bitmap's pixels; the checks skip a missing or already recycled
    // bitmap.
    if (defaultPicture != null && !defaultPicture.isRecycled())
      defaultPicture.recycle(); 
    footerView.setVisibility(View.GONE);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    if (adapter != null)
      adapter.notifyDataSetChanged(); 
  }
  
  // Shows the footer and requests more items once the end of the list is reached
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, 
      int visibleItemCount, int totalItemCount) {
    // All four conditions must hold: fewer rows than maxCount, no load running, the last visible
    // row reaches the total, and paging not blocked. Example: 15 rows, maxCount 40, first visible
    // 10, 5 visible, total 15 gives 15 >= 15, so a request is made.
    if (adapter.getCount() < maxCount && !loading 
        && firstVisibleItem + visibleItemCount >= totalItemCount 
        && pageIndex != 0 && pageIndex != 2) {
      // Setting 0 first makes further scroll callbacks fail the check, so scrolling during the
      // delay queues no duplicate messages.
      pageIndex = 0;
      listView.addFooterView(footerView);
      // The message's what is the current item count, for example 15 after the first page, and it
      // reaches the handler after 300 ms.
      handler.sendEmptyMessageDelayed(adapter.getCount(), 
          300L);
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    
  }
}
