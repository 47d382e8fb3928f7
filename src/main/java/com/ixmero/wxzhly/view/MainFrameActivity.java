/*
 * Hosts the app's tab pages as child activities of an ActivityGroup. Each tab view sends its click
 * to switchTab. switchTab moves the selected state, closes the scroll menu, starts the tab's
 * activity through the LocalActivityManager under a fixed string id and puts that activity's decor
 * view into contentLayout. Back opens the scroll menu or asks to confirm exit, and Menu opens the
 * current child's options menu. A receiver for the "show_menu" action is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.ixmero.wxzhly.view;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.widget.SimpleScrollMenuView;

/**
 * 应用程序框架。
 */
public class MainFrameActivity extends ActivityGroup implements View.OnClickListener {
    
    /** 当前显示Tab的ID */
    private int currentTabId = -1;
    private View activityTab;
    private View scenicSpotTab;
    private View entertainmentTab;
    private View hotelTab;
    private View shoppingTab;
    private View trafficTab;
    private View overviewTab;
    private View restaurantTab;
    private View routeTab;
    private View weatherTab;
    private View favoriteTab;
    private ImageButton settingButton;
    private LinearLayout contentLayout;
    /**
     * Side menu; switchTab closes it, and the back key opens it.
     */
    SimpleScrollMenuView scrollMenu;
    
    Handler handler = new MainFrameHandler(this);
    
    /**
     * 切换Tab。
     */
    private void switchTab(int id) {
        /** 切换样式 */
        final View tabView = findViewById(id);
        
        // id must belong to a view in this layout, or tabView is null and setSelected throws.
        if(currentTabId == -1) {
            // 初始默认显示
            tabView.setSelected(true);
        } else if(currentTabId != tabView.getId()) {
            // 点击新的Tab
            findViewById(currentTabId).setSelected(false);
            tabView.setSelected(true);
        }
        
        // Any tab tap closes an open menu, even a tap on the tab already showing.
        if(scrollMenu.isOpen()) {
            scrollMenu.toggleMenu();
        }
        
        
        // Tapping the current tab again neither restarts nor reattaches its page.
        if(currentTabId != id) {
            /** 切换页面 */
            View pageView = null;
            switch(id) {
                case R.id.layout_activity:
                    // The string id names this child in the LocalActivityManager; each tab uses
                    // its own fixed id.
                    pageView = getLocalActivityManager().startActivity("activity",
                        new Intent(this, ActivitiesActivity.class)).getDecorView();
                    break;
                case R.id.layout_scenicspot:
                    pageView = getLocalActivityManager().startActivity("scenicspot",
                            new Intent(this, ScenicSpotActivity.class)).getDecorView();
                    break;
                case R.id.layout_hotel:
                    pageView = getLocalActivityManager().startActivity("hotel",
                            new Intent(this, HotelActivity.class)).getDecorView();
                    break;
                case R.id.layout_shopping:
                    pageView = getLocalActivityManager().startActivity("shopping",
                            new Intent(this, ShoppingActivity.class)).getDecorView();
                    break;
                case R.id.layout_traffic:
                    pageView = getLocalActivityManager().startActivity("traffic",
                            new Intent(this, TrafficInfoActivity.class)).getDecorView();
                    break;
                case R.id.layout_overview:
                    pageView = getLocalActivityManager().startActivity("overview",
                            new Intent(this, OverviewActivity.class)).getDecorView();
                    break;
                case R.id.layout_entertainment:
                    pageView = getLocalActivityManager().startActivity("entertainment",
                            new Intent(this, EntertainmentActivity.class)).getDecorView();
                    break;
                case R.id.layout_restaurant:
                    pageView = getLocalActivityManager().startActivity("restaurant",
                            new Intent(this, RestaurantActivity.class)).getDecorView();
                    break;
                case R.id.layout_route:
                    pageView = getLocalActivityManager().startActivity("route",
                        new Intent(this, RouteActivity.class)).getDecorView();
                    break;
                case R.id.layout_weather:
                    pageView = getLocalActivityManager().startActivity("weather",
                        new Intent(this, WeatherActivity.class)).getDecorView();
                    break;
                case R.id.layout_favorite:
                    pageView = getLocalActivityManager().startActivity("favorite",
                        new Intent(this, FavoriteActivity.class)).getDecorView();
                    break;
                case R.id.btn_setting:
                    pageView = getLocalActivityManager().startActivity("setting",
                        new Intent(this, SettingActivity.class)).getDecorView();
                    break;
                default:
                    break;
            }
            
            // pageView is null only for an id with no case, and then the shown page and
            // currentTabId stay as they were.
            if (pageView != null) {
                contentLayout.removeAllViews();
                pageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                contentLayout.addView(pageView);
                // currentTabId changes only after a page is attached, so it always names the tab
                // whose page is in contentLayout.
                currentTabId = id;
            }
        }
    }

    static void toggleScrollMenu(MainFrameActivity activity) {
        activity.scrollMenu.toggleMenu();
    }

    /** 关闭所有子页面并结束进程 */
    static void exitApplication(MainFrameActivity activity) {
        // Child activities are removed before the process is killed.
        activity.getLocalActivityManager().removeAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of BACK is handled, so holding the key does not open several
        // dialogs.
        if (event.getRepeatCount() == 0 && event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK 
        		&& event.getAction() == KeyEvent.ACTION_DOWN) {
        	if (scrollMenu.isClosed()) {
        		scrollMenu.toggleMenu();
        	} else {
        		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出该应用?")
        			.setPositiveButton("退出", new ExitDialogListener(this)).setNegativeButton("取消", null).create();
        		dialog.show();
        	}

            // Returning true consumes BACK, so the default handling never finishes the frame here.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public void onClick(View v) {
        // Each listed view forwards its own id; any other id is ignored.
        switch(v.getId()) {
            case R.id.layout_activity:
                switchTab(R.id.layout_activity);
                break;
            case R.id.layout_scenicspot:
                switchTab(R.id.layout_scenicspot);
                break;
            case R.id.layout_hotel:
                switchTab(R.id.layout_hotel);
                break;
            case R.id.layout_shopping:
                switchTab(R.id.layout_shopping);
                break;
            case R.id.layout_traffic:
                switchTab(R.id.layout_traffic);
                break;
            case R.id.layout_overview:
                switchTab(R.id.layout_overview);
                break;
            case R.id.layout_entertainment:
                switchTab(R.id.layout_entertainment);
                break;
            case R.id.layout_restaurant:
                switchTab(R.id.layout_restaurant);
                break;
            case R.id.layout_route:
                switchTab(R.id.layout_route);
                break;
            case R.id.layout_weather:
                switchTab(R.id.layout_weather);
                break;
            case R.id.layout_favorite:
                switchTab(R.id.layout_favorite);
                break;
            case R.id.btn_setting:
                switchTab(R.id.btn_setting);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mainframe);
        
        scrollMenu = (SimpleScrollMenuView) findViewById(R.id.scroll_view);
        activityTab = findViewById(R.id.layout_activity);
        scenicSpotTab = findViewById(R.id.layout_scenicspot);
        hotelTab = findViewById(R.id.layout_hotel);
        shoppingTab = findViewById(R.id.layout_shopping);
        trafficTab = findViewById(R.id.layout_traffic);
        entertainmentTab = findViewById(R.id.layout_entertainment);
        overviewTab = findViewById(R.id.layout_overview);
        restaurantTab = findViewById(R.id.layout_restaurant);
        routeTab = findViewById(R.id.layout_route);
        weatherTab = findViewById(R.id.layout_weather);
        favoriteTab = findViewById(R.id.layout_favorite);
        settingButton = (ImageButton) findViewById(R.id.btn_setting);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        
        activityTab.setOnClickListener(this);
        scenicSpotTab.setOnClickListener(this);
        hotelTab.setOnClickListener(this);
        shoppingTab.setOnClickListener(this);
        trafficTab.setOnClickListener(this);
        entertainmentTab.setOnClickListener(this);
        overviewTab.setOnClickListener(this);
        restaurantTab.setOnClickListener(this);
        routeTab.setOnClickListener(this);
        weatherTab.setOnClickListener(this);
        favoriteTab.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        
        // 默认显示活动页面
        switchTab(R.id.layout_activity);
        
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("show_menu");
        // menuReceiver is a field initializer, which runs before onCreate, so it is already set
        // when registered here.
        registerReceiver(menuReceiver, intentFilter);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        unregisterReceiver(menuReceiver);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            // Forwards the Menu key to whichever child activity the LocalActivityManager reports
            // as current.
            getLocalActivityManager().getCurrentActivity().openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the getIntent call below reads its extras rather than the
        // launch intent.
        setIntent(intent);
        Logger.error("MainFrame onNewIntent");
        // The extra defaults to false when absent.
        if (getIntent().getBooleanExtra("needRefreshFollowList", false)) {
            Logger.error("MainFrame needRefreshFollowList");
            getLocalActivityManager().getActivity("activity");
        }
    }
    
    private BroadcastReceiver menuReceiver = new MenuBroadcastReceiver(this);
}
