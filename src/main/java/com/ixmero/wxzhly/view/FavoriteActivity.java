/*
 * Hosts the favorites screen as an ActivityGroup: a radio group picks the category, and the chosen
 * child activity's window is placed inside bodyView. onCreate shows the scenic-spot tab first and
 * then attaches FavoriteTabChangeListener for later changes. The title buttons broadcast
 * "show_menu", or toggle the SwitchSettings debug flag and broadcast "edit", which each favorite
 * list activity registers for. A receiver for "journeyhascreated" is held from onCreate to
 * onDestroy.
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmero.framework.dialog.DialogHelper;
import com.ixmero.wxzhly.R;
import com.app.settings.SwitchSettings;

public class FavoriteActivity extends ActivityGroup implements View.OnClickListener {
	LinearLayout bodyView;
	private RadioGroup radioGroup;
	private ImageButton backButton;
	
	private ImageButton editButton;
	private TextView titleView;
	private DialogHelper dialogHelper;
	private IntentFilter intentFilter;
	private Context context;
	/** 记录当前选择的Tab */
	int selectedTabId = R.id.favorite_scenicspot;
	View currentView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		context = this;
		/** 绑定控件 */
		bodyView = (LinearLayout) findViewById(R.id.favorite_bodyView);
		radioGroup = (RadioGroup) findViewById(R.id.favorite_radioGroup);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText("收藏");
		backButton= (ImageButton) findViewById(R.id.comm_btn_left);
		backButton.setBackgroundResource(R.drawable.btn_menu);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		

		editButton = (ImageButton) findViewById(R.id.comm_btn_right2);
		editButton.setBackgroundResource(R.drawable.btn_title_edit);
		
		
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
		
		dialogHelper = new DialogHelper(context);
		intentFilter = new IntentFilter();
		intentFilter.addAction("journeyhascreated");
		// Registered here and unregistered in onDestroy; the two must stay paired, because
		// unregistering a receiver that was never registered throws.
		registerReceiver(receiver, intentFilter);
		// Checking the button before the listener is set keeps this first check from firing the
		// tab listener.
		radioGroup.check(selectedTabId);
		// Drops any child activities the local manager still holds before the first tab starts.
		getLocalActivityManager().removeAllActivities();
		Window tabWindow = null;
		// With the field's initial value this branch runs, hosting the scenic-spot list under the
		// id "favorite_scenicspot".
		if (selectedTabId == R.id.favorite_scenicspot) {
			tabWindow = getLocalActivityManager().startActivity(
					"favorite_scenicspot",
					new Intent(this, FavoriteScenicspotActivity.class));
		} else if (selectedTabId == R.id.favorite_hotel) {
			tabWindow = getLocalActivityManager().startActivity(
					"favorite_hotel",
					new Intent(this, FavoriteHotelActivity.class));
		} else if (selectedTabId == R.id.favorite_restaurant) {
			tabWindow = getLocalActivityManager().startActivity(
					"favorite_restaurant",
					new Intent(this, FavoriteRestaurantActivity.class));
		} else if (selectedTabId == R.id.favorite_entertainment) {
			tabWindow = getLocalActivityManager().startActivity(
					"favorite_entertainment",
					new Intent(this, FavoriteEntertainmentActivity.class));
		} else if (selectedTabId == R.id.favorite_shopping) {
			tabWindow = getLocalActivityManager().startActivity(
					"favorite_shopping",
					new Intent(this, FavoriteShoppingActivity.class));
		} else {
			// For any other id no child is started and the body stays as it is, but tab changes
			// are still listened for.
			radioGroup.setOnCheckedChangeListener(checkedListener);
			return;
		}
		// The child's decor view fills bodyView and replaces whatever was shown there.
		View child = tabWindow.getDecorView();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		bodyView.removeAllViews();
		child.setLayoutParams(params);
		bodyView.addView(child);
		radioGroup.setOnCheckedChangeListener(checkedListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_btn_left:
			sendBroadcast(new Intent("show_menu"));
			break;
		
		case R.id.comm_btn_right2:
			// The edit button flips the SwitchSettings debug flag before telling the favorite
			// lists to react.
			if (SwitchSettings.getDebugMode())
			{
				SwitchSettings.setDebugMode(false);
			}
			else
			{
				SwitchSettings.setDebugMode(true);
			}
			// Every receiver registered for "edit" gets each of these broadcasts.
			sendBroadcast(new Intent("edit"));
			sendBroadcast(new Intent("edit"));
			sendBroadcast(new Intent("edit"));
			sendBroadcast(new Intent("edit"));
			sendBroadcast(new Intent("edit"));
		}

	}

	/**
	 * Field initializers run before onCreate, so both objects exist even though they are declared
	 * last.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new FavoriteTabChangeListener(
			this);
	private BroadcastReceiver receiver = new FavoriteJourneyReceiver(this);
}
