/*
 * Hosts the itinerary screens as child activities, whose decor views are placed inside bodyView.
 * RouteCheckedChangeListener stores the chosen tab and calls showSelectedView. That method starts
 * the creation, view/edit or recommendation screen depending on the tab, created and viewMode, and
 * sets the title-bar edit, confirm and delete buttons to match. Those buttons change viewMode and
 * broadcast to the child. A receiver for "journeyhascreated" is registered in onCreate and
 * unregistered in onDestroy. Results of activities started from children come in through
 * onActivityResult and are passed to the current child according to the request code.
 */
package com.ixmero.wxzhly.view;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmero.framework.dialog.DialogHelper;
import com.ixmero.wxzhly.data.ScheduleAction;
import com.app.entity.RecordEntity;

/**
 * 我的行程 界面 
 */
public class RouteActivity extends ActivityGroup implements View.OnClickListener {
	LinearLayout bodyView; //ActivityGroup视图类
	private Context context;
	private DialogHelper helper;
	/**
	 * showSelectedView acts only on the journey_cj and journey_tj ids, and any other value returns
	 * early.
	 */
	int selectedTab = R.id.journey_cj;
	RadioGroup.OnCheckedChangeListener checkListener = new RouteCheckedChangeListener(); //单选组的事件监听
	
	private ImageButton leftButton;
	ImageButton editButton;
	ImageButton deleteButton;
	ImageButton confirmButton;
	RadioGroup radioGroup;
	RadioButton tabButton;
	
	private TextView titleView;
	
	ScheduleAction journeyManager;
	RecordEntity journey;

	//标记行程是否已创建
	boolean created = false;
	/**
	 * When true, only the edit button shows; when false, the confirm and delete buttons show
	 * instead.
	 */
	boolean viewMode = true;
	
	//广播过滤器
	private IntentFilter filter;

	//当前的视图
	View currentView = null;
	
	/**
	 * 广播接收器，行程已创建
	 */
	private BroadcastReceiver receiver = new RouteJourneyReceiver(this);

	/**
	 * 根据当前选项卡显示对应的视图
	 */
	void showSelectedView() {
		// Removing every child first means only one child lives at a time, so getCurrentActivity
		// in onActivityResult refers to the screen shown.
		getLocalActivityManager().removeAllActivities();
		View decorView;
		if(selectedTab == R.id.journey_cj) {
			if(!created) {
				//尚未创建行程，显示创建界面
				tabButton.setText("创建行程");
				confirmButton.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.GONE);
				decorView = getLocalActivityManager()
						.startActivity("journey_cj", new Intent(this, RouteCreateActivity.class)).getDecorView();
			} else {
				if(viewMode) {
					tabButton.setText("查看行程");
					editButton.setVisibility(View.VISIBLE);
					confirmButton.setVisibility(View.GONE);
					deleteButton.setVisibility(View.GONE);
				} else {
					editButton.setVisibility(View.GONE);
					confirmButton.setVisibility(View.VISIBLE);
					deleteButton.setVisibility(View.VISIBLE);
					tabButton.setText("编辑行程");
				}
				Intent intent = new Intent(this, RouteEditActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("entity", journey);
				intent.putExtras(bundle);
				// Viewing and editing share the id "journey_ck"; which buttons show is decided by
				// viewMode above.
				decorView = getLocalActivityManager().startActivity("journey_ck", intent).getDecorView();
			}
		} else {
			if(selectedTab != R.id.journey_tj) {
				// Any other id leaves here before bodyView is touched.
				return;
			}
			editButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			decorView = getLocalActivityManager()
					.startActivity("journey_tj", new Intent(this, RouteRecommendActivity.class)).getDecorView();
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The old child's view is replaced by the new decor view, stretched to fill bodyView.
		bodyView.removeAllViews();
		decorView.setLayoutParams(params);
		bodyView.addView(decorView);
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that returns no result data is ignored, whatever the request code.
		if(data == null) {
			return;
		}
		
		// Request code 0 must arrive while the creation screen is current, and 1 or 2 while the
		// edit screen is, because the current child is cast to that class.
		if(requestCode == 0) {
			((RouteCreateActivity)getLocalActivityManager().getCurrentActivity()).applyHotelResult(data);
		} else if(requestCode == 1 || requestCode == 2) {
			//编辑更新行程，或创建新的行程点			
			((RouteEditActivity)getLocalActivityManager().getCurrentActivity()).onResultReceived(requestCode, data);	
		}
	}

    //监听切换按钮的变化
	class RouteCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
	    	selectedTab = checkedId;
	    	showSelectedView();
		}
	}
	
	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		//显示菜单
		case R.id.comm_btn_left:		
			sendBroadcast(new Intent("show_menu"));
			break;
		case R.id.comm_btn_edit:
			// Switches the title bar to edit state without restarting the child; the broadcast
			// tells the child to switch itself.
			viewMode = false;
			editButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			tabButton.setText("编辑行程");
			sendBroadcast(new Intent("journeytoEdit")); 
			break;
		case R.id.comm_btn_confirm:
			// Mirrors the edit case, setting viewMode back to true so a later showSelectedView
			// also opens in view state.
			viewMode = true;
			tabButton.setText("查看行程"); 
			editButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);

			sendBroadcast(new Intent("journeytoShow"));
			break;
		case R.id.comm_btn_delete:
			// viewMode returns to true so the next showSelectedView shows view state; the delete
			// broadcast is sent right after the clear call.
			viewMode = true;
			journeyManager.clearItinerary(new RouteCheckCallback(this));
			sendBroadcast(new Intent("journeytoDelete"));
			break;
		}
	}

    /**
     * 创建活动时被调用
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置界面
		setContentView(R.layout.route);
		context = this;
		bodyView = (LinearLayout) findViewById(R.id.journey_bodyView);
		radioGroup = (RadioGroup) findViewById(R.id.journey_radioGroup);
		tabButton = (RadioButton) findViewById(R.id.journey_cj);
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText("行程");
		leftButton = (ImageButton)findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);
		confirmButton = (ImageButton)findViewById(R.id.comm_btn_confirm);
		confirmButton.setBackgroundResource(R.drawable.btn_title_confirm);
		editButton = (ImageButton)findViewById(R.id.comm_btn_edit);
		editButton.setBackgroundResource(R.drawable.btn_title_edit);
		deleteButton = (ImageButton)findViewById(R.id.comm_btn_delete);
		deleteButton.setBackgroundResource(R.drawable.btn_title_delete);
		deleteButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		journeyManager = new ScheduleAction();

		helper = new DialogHelper(context);
		//注册广播接收器
		filter = new IntentFilter();
		filter.addAction("journeyhascreated");
		// This registration is paired with unregisterReceiver in onDestroy. Unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		registerReceiver(receiver, filter);
		
		// The itinerary is requested last, after every view, listener and the receiver are set up.
		journeyManager.loadItinerary(new RouteLoadCallback(this));
    }

    /**
     * 本活动被销毁时调用
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		//注销广播接收器
		unregisterReceiver(receiver);
	}

    /**
     * 本活动获得焦点时调用
     */
    @Override
	protected void onResume() {		
		super.onResume();
	}
}
