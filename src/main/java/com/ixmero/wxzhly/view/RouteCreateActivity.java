/*
 * Collects a start date, play days, a hotel, stay days and scenic-spot type counts, then asks
 * routeCreator to build an itinerary. onCreate shows a loading dialog, requests the type tags
 * through scenicTypeLoader with a CreateScenicListCallback, and wires the touch and click
 * listeners. The hotel choice arrives through applyHotelResult. The create button checks the form,
 * sums the type counts, and passes one six-element argument array to planItinerary or
 * saveTwoDayItinerary, chosen by scenicTypesChanged. The type dialog clears that flag when it
 * opens and refreshScenicTypeViews sets it; onDestroy cancels both actions' outstanding requests.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmero.wxzhly.data.ControlAction;
import com.ixmero.wxzhly.data.ScheduleAction;
import com.app.entity.VenueDetailEntity;
import com.app.settings.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RouteCreateActivity extends Activity implements
		android.view.View.OnClickListener {

	private Calendar calendar;	
	/**
	 * Today's date taken in onCreate; month stays zero-based as Calendar returns it, so onCreate
	 * adds 1 for DateUtil.toDate but passes it unchanged to DatePickerDialog.
	 */
	int year;
	int month;
	int dayOfMonth;
	
	EditText fromDateEdit;
	private EditText playDaysEdit;
	private EditText hotelEdit;
	private EditText liveDaysEdit;
	private TextView errorView;
	
	private int liveDays;
	private int playDays;
	
	private String hotelName;
	/**
	 * -1 means no hotel has been chosen; the create branch rejects the form while it is still -1.
	 */
	private int hotelId=-1;
	
	private ImageButton cancelButton;
	private ImageButton createButton;
	private ImageButton selectTypeButton;
	
	DatePickerDialog datePicker;
	
	/**
	 * Recomputed on every create click; only a true value lets the request be sent.
	 */
	private boolean formValid=false;
	
	Date startDate;
	
	ArrayList scenicSpotTypes; 
	ScenicTypeAdapter scenicTypeAdapter;	
	
	ProgressDialog loadingDialog=null;
	boolean scenicTypesChanged=false;
	/**
	 * Starts true; when false, the create branch shows the type-count error and sends nothing.
	 */
	boolean scenicTypesValid=true;
	
	private ControlAction scenicTypeLoader;
	private ScheduleAction routeCreator;
	
	/**
	 * Static setter for scenicTypesChanged. The flag is cleared each time the type dialog opens,
	 * set when it finishes, and read on create to pick the request.
	 */
	static void markScenicTypesChanged(RouteCreateActivity activity){
		activity.scenicTypesChanged=true;
	}
	
	/**
	 * Called when the type dialog finishes: the counts may have changed, so the flag is set and the
	 * list redrawn.
	 */
	void refreshScenicTypeViews(){
		markScenicTypesChanged(this);
		scenicTypeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Reads the hotel_name and hotel_id extras, shows the name in the hotel field, and moves focus
	 * to the stay-days field so entry can continue.
	 */
	public final void applyHotelResult(Intent intent){		
		Bundle bundle=intent.getExtras();
		hotelName=bundle.getString("hotel_name");
		hotelId=bundle.getInt("hotel_id");
		hotelEdit.setText(hotelName);
		liveDaysEdit.requestFocus();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_create:
				try{
					// Integer.valueOf throws on empty or non-numeric text; the catch then sets
					// both counts to 0, even if one of them parsed, so the check below reports
					// incomplete input.
					playDays=Integer.valueOf(playDaysEdit.getText().toString());
					liveDays=Integer.valueOf(liveDaysEdit.getText().toString());
				}
				catch(Exception e){
					e.printStackTrace();
					playDays=0;
					liveDays=0;
				}
				
				if(startDate!=null){
					Date startDayTime=startDate;
					Date todayTime=new Date();
					// The start date may not be earlier than this moment minus one day: at 10:00
					// on the 5th the limit is 10:00 on the 4th, so a start at midnight on the 5th
					// passes and one at midnight on the 4th fails.
					Calendar calendar=new GregorianCalendar();
					calendar.setTime(todayTime);
					calendar.add(Calendar.DATE, -1);
					int diff=startDayTime.compareTo(calendar.getTime());
					if(diff<0){
						errorView.setText("请选择正确的起始日期");
				 		errorView.setVisibility(View.VISIBLE);
						formValid=false;
					}else{
						// Zero or more than 10 in either count, or no hotel, blocks creation; the
						// message shown depends on the counts, e.g. playDays 12 gives the over-10
						// message while playDays 0 with no hotel gives the incomplete-input one.
						if(playDays==0 || playDays>10 ||liveDays==0||liveDays>10||hotelId==-1){
							if(playDays<=10&&liveDays<=10){
								errorView.setText("请输入完整信息");
							}else{
								errorView.setText("游玩天数和住宿天数不能超过10天");
							}
					 		if(errorView!=null){
					 			errorView.setVisibility(View.VISIBLE);
					 		}
					 		formValid=false;
					       }else{
					 		formValid=true;
					 		if(errorView!=null){
				    			errorView.setVisibility(View.GONE);
				    		}
					       }
					}									
				}
				else{
				 	errorView.setText("请选择正确的起始日期");
					errorView.setVisibility(View.VISIBLE);
					formValid=false;
				}		    		
				
				if(formValid){
					if(!scenicTypesValid){
						errorView.setText("景点类型数目不能超过10个");
						errorView.setVisibility(View.VISIBLE);
						// Leaves the switch, so no progress dialog opens and no request is sent.
						break;
					}
					else{
						errorView.setVisibility(View.GONE);
					}
					
					// Adds up getCount of every type entry; only whether the sum is above zero is
					// used.
					int totalCount=0;
					for(int i=0;i<scenicSpotTypes.size();i++){
						VenueDetailEntity detail=(VenueDetailEntity)scenicSpotTypes.get(i);
						totalCount+=(new Integer(detail.getCount()));
					}
					loadingDialog = ProgressDialog.show(this.getParent(), "提示", "正在创建，请稍候！");
					// Argument order: start date, play days, type list, hotel id, hotel name, stay
					// days; both calls below take this same array.
					Object[] args={startDate,playDays,scenicSpotTypes,hotelId,hotelName,liveDays};
					// planItinerary runs only when the type counts sum above zero and the types
					// changed since the type dialog was last opened. Otherwise saveTwoDayItinerary
					// gets the same arguments.
					if(totalCount>0&&scenicTypesChanged){
						routeCreator.planItinerary(new JourneyCreatedCallback(this), args);
					}
					else{
						routeCreator.saveTwoDayItinerary(new JourneyCreatedCallback(this), args);
					}
				}
				break;
			case R.id.btn_cancel:
				// Only the text fields are cleared; startDate, hotelId and hotelName keep their
				// values, so a later create still uses them.
				fromDateEdit.setText("");
				playDaysEdit.setText("");
				hotelEdit.setText("");
				liveDaysEdit.setText("");
				break;
			case R.id.btn_select_scenicspot_type:
				// Cleared on opening so that only changes made after the dialog was last opened
				// select planItinerary on create.
				scenicTypesChanged=false;
				
				final Dialog typeListDialog=new Dialog(this.getParent());
				LayoutInflater inflater=LayoutInflater.from(this.getParent());
				View contentView=inflater.inflate(R.layout.route_scenicspot_type_list, null);
				ListView typeListView=(ListView)contentView.findViewById(R.id.jingqu_type_list);
				ImageButton finishBtn=(ImageButton)contentView.findViewById(R.id.finish);
				finishBtn.setOnClickListener(new CountCheckClickListener(this,typeListDialog));
	        	typeListView.setAdapter(scenicTypeAdapter);
				typeListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				typeListDialog.setContentView(contentView);
				Window window=typeListDialog.getWindow();
	    		WindowManager.LayoutParams windowParams=window.getAttributes();
	    		// The dialog's height is fixed to the intrinsic height of the choose_bg drawable.
	    		int height = this.getResources().getDrawable(R.drawable.choose_bg).getIntrinsicHeight();
				windowParams.height=height;
	    		window.setAttributes(windowParams);
	    		typeListDialog.show();
				break;
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_create);

		// The keyboard starts hidden and the window resizes when it appears.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		createButton=(ImageButton)this.findViewById(R.id.btn_create);
		cancelButton=(ImageButton)this.findViewById(R.id.btn_cancel);
		selectTypeButton=(ImageButton)this.findViewById(R.id.btn_select_scenicspot_type);
		
    	fromDateEdit=(EditText)this.findViewById(R.id.edit_fromdate);
    	playDaysEdit=(EditText)this.findViewById(R.id.edit_playdays);
    	hotelEdit=(EditText)findViewById(R.id.edit_select_hotel);
    	liveDaysEdit=(EditText)findViewById(R.id.edit_livedays);
    	
    	errorView=(TextView)this.findViewById(R.id.error_txt_view);    	
    	// Shown before the tag request so the user waits while the type list loads.
    	loadingDialog = ProgressDialog.show(this.getParent(), "提示", "正在加载，请稍候！");
	    	
    	scenicTypeLoader=new ControlAction();
    	routeCreator=new ScheduleAction();
    	scenicTypeAdapter=new ScenicTypeAdapter(this);
    	    	
    	calendar = Calendar.getInstance();
    	year=calendar.get(Calendar.YEAR);
    	month=calendar.get(Calendar.MONTH);
    	dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);	 
    	
    	// startDate defaults to today, matching the date written into fromDateEdit below.
    	startDate=DateUtil.toDate(year, month+1, dayOfMonth);
    	
    	scenicTypeLoader.loadScenicSpotTags(new CreateScenicListCallback(this));
    	
    	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb=new StringBuilder();
		sb.append(year).append("-").append(month+1).append("-").append(dayOfMonth);
    	fromDateEdit.setText(format.format(new Date()));
    	hotelEdit.setText("查看所有酒店");    	    	
    	
    	// Built once with today's date; the touch listener on fromDateEdit is given this activity
    	// to show it, and the date-set listener receives the chosen date.
    	datePicker=new DatePickerDialog(this.getParent(),
    			new CreateDateSetListener(this),year,month,dayOfMonth);	    	 	

    	fromDateEdit.setOnTouchListener(new ShowDialogTouchListener(this));
    	hotelEdit.setOnTouchListener(new HotelSelectTouchListener(this));
    	
    	createButton.setOnClickListener(this);    	
    	cancelButton.setOnClickListener(this);
    	selectTypeButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still running so their callbacks don't touch a destroyed activity.
		scenicTypeLoader.cancelAll();
        routeCreator.cancelAll();
	}	
	
}
