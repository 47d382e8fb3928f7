/*
 * Shows a hotel's rooms in an expandable list grouped by name, with check-in and check-out date
 * fields and a pinned header (topLayout) that names the group at the top of the list while it
 * scrolls. onCreate finds the views, reads HotelId from the intent extras, starts with an empty
 * group list and group map, and attaches helper listener objects that each receive this activity.
 * onCreateDialog builds the two date pickers by dialog id. onScroll reads the shared fields
 * headerHeight, expandedGroup and expandedGroupCount to decide the header's text, visibility and
 * vertical offset.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.ReportAction;
import com.app.entity.ListingEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 酒店房间预订
 */
public class HotelBookingActivity extends Activity implements AbsListView.OnScrollListener {
	
	String hotelName;
	Integer hotelId;
	ArrayList<ListingEntity> groupList;
	/**
	 * Keys are read as String group names by getGroupName, so every key put here must be a String.
	 */
	HashMap groupMap;
	HotelRoomAdapter adapter;
	ReportAction roomRepository;
	EditText startDateInput;
	EditText endDateInput;
	RelativeLayout topLayout;
	ExpandableListView roomList;
	/**
	 * Raw map shared by the activity's helper listeners; nothing in this class reads or writes it.
	 */
	Map expandedGroups = new HashMap();
	
	private TextView titleText;
	private ImageButton searchButton;
	private RelativeLayout topTitleLayout;
	private TextView topTypeName;
	private ImageView topTypeIcon;
	ProgressDialog progressDialog = null;
	/**
	 * Height in pixels of a group row, measured in onScroll; while it is 0, onScroll leaves the
	 * header alone.
	 */
	private int headerHeight;
	/**
	 * -1 means no group is tracked, which skips the push-up offset in onScroll.
	 */
	int expandedGroup = -1;
	/**
	 * onScroll shows the pinned header only while this is above 0.
	 */
	int expandedGroupCount = 0;
	
	/** 获取组名 */
	final String getGroupName(int position) {
		// position indexes the keys in the map's iteration order, so it names the list's group at
		// that position only if the groups were built in that same order; a position at or past
		// the key count throws ArrayIndexOutOfBoundsException.
		Set keySet = groupMap.keySet();
		String[] groupNames = new String[keySet.size()];
		Iterator iterator = keySet.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			groupNames[i++] = (String) iterator.next();
		}
		
		return groupNames[position];
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	setContentView(R.layout.hotel_booking);

    	titleText = (TextView) findViewById(R.id.comm_txt_title);
    	titleText.setText("酒店预订");
    	searchButton = (ImageButton) findViewById(R.id.comm_btn_right2);
    	searchButton.setBackgroundResource(R.drawable.btn_booking_search);
    	searchButton.setVisibility(android.widget.ImageButton.VISIBLE);

    	startDateInput = (EditText) findViewById(R.id.start_date);
    	endDateInput = (EditText) findViewById(R.id.end_date);
        roomList = (ExpandableListView) findViewById(R.id.hotel_booking_list);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        topTitleLayout = (RelativeLayout) findViewById(R.id.hotelbooking_title_list_layout_top);
        topTypeName = (TextView) findViewById(R.id.hotelbooking_title_type_name_top);
        topTypeIcon = (ImageView) findViewById(R.id.hotelbooking_title_type_icon_top);
        topLayout.setOnClickListener(new HotelBookingClickListener(this));
        roomList.setOnGroupExpandListener(new HotelBookingGroupExpandListener(this));
        roomList.setOnGroupCollapseListener(new HotelBookingGroupCollapseListener(this));
        roomList.setOnScrollListener(this);
        
        final Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must carry an int under "HotelId"; the detail screen puts its itemId there.
		hotelId = bundle.getInt("HotelId");
        groupList = new ArrayList();
        
        roomRepository = new ReportAction();
        adapter = new HotelRoomAdapter(this);
        groupMap = new HashMap();
        
        startDateInput.setOnTouchListener(new HotelBookingTouchListener(this));
        endDateInput.setOnTouchListener(new HotelBookingDateTouchListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
    }
 
    @Override
    protected Dialog onCreateDialog(int id) {
    	Calendar calendar = Calendar.getInstance();//取得当前日期
		int year = calendar.get(Calendar.YEAR);// 获取年份
		int month = calendar.get(Calendar.MONTH);// 获取月份
		int day = calendar.get(Calendar.DATE);	// 获取日
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
    	Dialog dialog = null;
    	switch(id) { 
    	case 0:
    		dialog = new DatePickerDialog(
    				this, new CheckInDateListener(this, year, month, day, hour), year, month, day);
    		break;
    	case 1:
    		dialog = new DatePickerDialog(
    				this, new CheckOutDateListener(this, year, month, day), year, month, day + 1);
    		break;
    	default:
    		break;
    	}
    	
    	return dialog;
    }
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// At the very top of the list the pinned header is hidden, because the real first group
		// row is visible.
		if (firstVisibleItem == 0) {
			topLayout.setVisibility(View.GONE);
		}
		
		// Flat list position of the row at the list's top-left pixel, or INVALID_POSITION if no
		// row is there.
		int firstVisiblePos = view.pointToPosition(0, 0);
		if (firstVisiblePos != AbsListView.INVALID_POSITION) {
			long firstVisiblePackedPos = roomList.getExpandableListPosition(firstVisiblePos);
			int firstVisibleChildPos = ExpandableListView.getPackedPositionChild(firstVisiblePackedPos);
			int firstVisibleGroupPos = ExpandableListView.getPackedPositionGroup(firstVisiblePackedPos);
			// A packed child of -1 means the top row is a group header, so its height becomes the
			// header height used for the offset below.
			if (firstVisibleChildPos == AbsListView.INVALID_POSITION) {
				// 如果第一个位置等于-1，把view的第一个孩子，即一个组，赋给View 
				View firstVisibleGroupView = roomList.getChildAt(firstVisiblePos - roomList.getFirstVisiblePosition());
				headerHeight = firstVisibleGroupView.getHeight();
			}
			
			if (headerHeight == 0) {
				return;
			}
			
			// The top row's group becomes the tracked group and its name is shown; the header then
			// appears only if that group is expanded.
			if (expandedGroupCount > 0) {
				expandedGroup = firstVisibleGroupPos;
				topTypeName.setText(getGroupName(expandedGroup));
				
				if (expandedGroup==firstVisibleGroupPos && roomList.isGroupExpanded(firstVisibleGroupPos)) {
					topLayout.setVisibility(View.VISIBLE);
				} else {
					topLayout.setVisibility(View.GONE);
				}
			}
			
			if (expandedGroupCount == 0) {
				topLayout.setVisibility(View.GONE);
			}
		}

		if(expandedGroup != -1){
			// headerBottom starts at the full header height, which gives a top margin of 0 unless
			// the next group's row reaches into the header.
			int headerBottom = headerHeight;//布局文件tab部分的高度
            //得到头部下方位置所在的ListView的position
			int belowHeaderPos = roomList.pointToPosition(0, headerBottom);

			if(belowHeaderPos!=ListView.INVALID_POSITION){
				long belowHeaderPackedPos = roomList.getExpandableListPosition(belowHeaderPos);
				int belowHeaderGroupPos = ExpandableListView.getPackedPositionGroup(belowHeaderPackedPos);
				if(belowHeaderGroupPos != expandedGroup){//不是同一组下
					View item = roomList.getChildAt(belowHeaderPos - roomList.getFirstVisiblePosition());
					// When the row just below the header belongs to another group, its top edge is
					// where the header must end. Example: headerHeight 60 and that row's top at 45
					// give topMargin -(60 - 45) = -15, so the header slides 15 px up as the next
					// group arrives.
					headerBottom = item.getTop();
				}
			}

			MarginLayoutParams mlp = (MarginLayoutParams)topLayout.getLayoutParams();
			mlp.topMargin = -(headerHeight - headerBottom);
			topLayout.setLayoutParams(mlp);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
