/*
 * Traffic info list screen with pull-to-refresh and lazy images. onCreate wires the list, adapter,
 * item clicks and menu button, shows the refresh state and calls loadData. loadData asks
 * TaskQueryAction.loadNews for "trafficInfo" through TrafficInfoLoadCallback, and every pull-down
 * calls it again. Each finished image redraws the list. onDestroy cancels requests, stops the
 * image loader and frees the default picture. The static getTrafficIcon maps a traffic type to an
 * icon resource.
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
import com.ixmero.wxzhly.data.TaskQueryAction;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

public class TrafficInfoActivity extends Activity
    implements AbsListView.OnScrollListener, LoadListener, PullDownListener {
  private ImageButton leftButton;
  private TextView titleView;
  private RelativeLayout searchLayout;
  private ListView listView;
  ArrayList items;
  private TaskQueryAction dataService;
  private Bitmap defaultPicture;
  private ImageLoader asyncLoader;
  TrafficInfoAdapter adapter;
  PullDownListView pullDownList;
  String lastRefreshTime;
  
  // Picks the icon from the first two characters of the traffic type, -1 if none fits
  public static int getTrafficIcon(String type) {
    // substring(0, 2) throws for a type shorter than two characters and a null type throws
    // NullPointerException. Example: a type starting with 火车 yields the train icon, and any other
    // prefix falls through to -1.
    String prefix = type.substring(0, 2);
    if (prefix.equals("出租"))
      return R.drawable.icon_traffic_taxi; 
    if (prefix.equals("火车"))
      return R.drawable.icon_traffic_train; 
    if (prefix.equals("飞机"))
      return R.drawable.icon_traffic_airplane; 
    // Callers must check for -1 before using the result as a drawable resource.
    return -1;
  }
  
  private void loadData() {
    Object[] params = new Object[1];
    params[0] = "trafficInfo";
    dataService.loadNews(new TrafficInfoLoadCallback(this, (byte)0), 
        params);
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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comm_list_layout);
    listView = (ListView)findViewById(R.id.comm_list);
    titleView = (TextView)findViewById(R.id.comm_txt_title);
    titleView.setText("交通");
    leftButton = (ImageButton)findViewById(R.id.comm_btn_left);
    leftButton.setBackgroundResource(R.drawable.btn_menu);
    leftButton.setVisibility(View.VISIBLE);
    searchLayout = (RelativeLayout)findViewById(R.id.search_layout);
    searchLayout.setVisibility(View.GONE);
    items = new ArrayList();
    defaultPicture = BitmapFactory.decodeResource(
        getResources(), 
        R.drawable.comm_default_pic_small);
    asyncLoader = new ImageLoader(this, 3, 20);
    adapter = new TrafficInfoAdapter(this);
    dataService = new TaskQueryAction();
    listView.setAdapter(adapter);
    listView.setOnScrollListener(this);
    listView.setOnItemClickListener(new TrafficInfoItemClickListener(
        this));
    pullDownList = (PullDownListView)findViewById(
        R.id.comm_pulldownlistview);
    pullDownList.setOnRefreshListener(this);
    pullDownList.startRefreshDirectly();
    loadData();
    leftButton.setOnClickListener(new TrafficMenuClickListener(this));
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    dataService.cancelAll();
    asyncLoader.stop();
    // The checks skip a missing or already recycled bitmap before its pixels are freed.
    if (defaultPicture != null && !defaultPicture.isRecycled())
      defaultPicture.recycle(); 
  }
  
  /**
   * Nothing happens on scroll, so in this class new data arrives only through onCreate and
   * pull-down refreshes.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, 
      int visibleItemCount, int totalItemCount) {
    
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    
  }
}
