/*
 * Shows a saved itinerary as a hotel card, one list of scenic spots per day, and a total price,
 * and lets the user change the hotel or add spots. loadJourney reads the RecordEntity from the
 * "entity" extra, registers a receiver for three journey actions, and requests the hotel through
 * hotelService. loadScenicSpots requests each spot's details, which land in dateSpots under their
 * date, and calls refreshView at once when there are no spots. refreshView runs bindHotelInfo,
 * groupByDate, refreshDayAdapters and updateTotalPrice in that order, because each step reads what
 * the one before set. onResultReceived applies a picked hotel or spot and sends the whole
 * itinerary to routeService.saveItinerary.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.data.ConfigAction;
import com.ixmero.wxzhly.data.ControlAction;
import com.ixmero.wxzhly.data.ScheduleAction;
import com.app.entity.HotelEntity;
import com.app.entity.RecordEntity;
import com.app.entity.StatusEntity;
import com.app.entity.VenueDetailEntity;
import com.app.settings.DateUtil;
import com.app.settings.DebugSettings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 编辑行程
 */
public class RouteEditActivity extends Activity implements View.OnClickListener,LoadListener{
	
	/**
	 * 1 hides the hotel reselect bar, 2 shows it and each day's add-spot row, and 3 makes onResume
	 * reload the journey and then restore savedViewMode, which is fixed at 1 here.
	 */
	int viewMode = 1;
	int savedViewMode = viewMode;
	
	ProgressDialog loadingDialog=null;
	
	/**
	 * Cleared by loadScenicSpots at each reload and set by markLoaded.
	 */
	boolean loaded=false;
	
	/**
	 * scenicSpotsByDate maps each Date to a list of StatusEntity (code is the spot id, message the
	 * tag) and is what gets saved; dateSpots maps the same dates to the VenueDetailEntity lists
	 * the detail callbacks fill.
	 */
	HashMap scenicSpotsByDate;
	HashMap dateSpots;
	/**
	 * Parallel arrays indexed by day, rebuilt by groupByDate: sortedDates[i] is the date and
	 * dateScenicLists[i] its spot list.
	 */
	private Date[] sortedDates;
	private Object[] dateScenicLists;
	
	
	private TextView totalPriceView;
	
	private LinearLayout dateLayout;
	private RelativeLayout reselectLayout;
	// 酒店栏
	private TextView hotelNameView;
	private TextView hotelTypeView;	
	private TextView hotelPhoneView;	
	private TextView hotelPriceView;
	private ImageView hotelPicView;
	private ImageButton reselectButton;
	
	// 行程栏
	private ListView[] dayListViews;
	private RouteScenicAdapter[] dayAdapters;
	
	// 酒店栏数据
	private String hotelTitle;
	private String hotelPhone;	
	private int hotelPrice=0;
	
	private String hotelType;
	private int totalPrice;
	private int hotelCost;
	private int scenicCost;
	
	private int dateCount;
	
	/**
	 * Counters for the detail requests of one load: scenicSpotCount is the number sent and
	 * pendingCount starts at 0.
	 */
	int pendingCount;
	Date selectedDate;
	int scenicSpotCount;
	Date startDate;
	int days;
	int roomCount;
	String hotelName;
	int hotelId;	

	RecordEntity journey;
	HotelEntity hotel;
	
	private ImageLoader imageLoader;	
	private Bitmap defaultPic;
		
    DecimalFormat decimalFormat;
    ScheduleAction routeService;
    private ConfigAction hotelService;
    ControlAction scenicLoader;   
    
    private IntentFilter receiverFilter;
    private BroadcastReceiver receiver=new JourneyActionReceiver(this);
	
	/**
	 * Also runs again from onResume in mode 3, registering the receiver and reading the current
	 * intent each time.
	 */
	private void loadJourney(){
		loadingDialog = ProgressDialog.show(this.getParent(), "正在加载", "正在加载，请稍候！");
		receiverFilter=new IntentFilter();
		receiverFilter.addAction("journeytoEdit");
		receiverFilter.addAction("journeytoShow");
		receiverFilter.addAction("journeytoDelete");
		registerReceiver(receiver, receiverFilter);
    	journey=(RecordEntity)this.getIntent().getExtras().getSerializable("entity");	
		startDate=journey.getTimestamp();
		// Day count, room count, hotel name and hotel id are all read from the record; roomCount
		// later multiplies the hotel price.
		days=journey.getPageIndex();
		roomCount=journey.getPageSize();		

		hotelName=journey.getTitle();
		hotelId=journey.getRetryCount();
			
		scenicSpotsByDate=journey.getExtras();
		dateSpots=new HashMap();
		// The hotel id is sent as a string; false tells HotelLoadCallback this is the first load.
		Object[] args={String.valueOf(hotelId)};
		hotelService.loadHotel(new HotelLoadCallback(this, false),args);					  	
	}
	
	// 打开景点选择，选中的景点加入指定日期
	static void startScenicSpotSelect(RouteEditActivity activity, Date date){
		activity.selectedDate=date;
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		bundle.putBoolean("isForSelect", true);
		bundle.putInt("DATA_TYPE", 1);
		intent.putExtras(bundle);
		intent.setClass(activity.getBaseContext(), ScenicSpotActivity.class);
		activity.getParent().startActivityForResult(intent, 2);
	}
	
	/**
	 * bindHotelInfo needs hotel already loaded and sets hotelCost; groupByDate builds the sorted
	 * day arrays and scenicCost that the next two steps read.
	 */
	final void refreshView(){		
		// reset 酒店
		bindHotelInfo();
		
		// 重新读取行程
		groupByDate();
				
		refreshDayAdapters();
		
		updateTotalPrice();
		
	}
	
	private void bindClickListeners(){
		reselectButton.setOnClickListener(this);
		hotelPicView.setOnClickListener(this);
	}
	
	// 填充酒店Views
    final void bindHotelInfo(){  	  			    		
    	hotelTitle=hotel.getName();        	
    	hotelPhone=hotel.getPhone();        	
    	hotelPrice= hotel.getLowestPrice();        	
    	if(TextUtils.isEmpty(hotelPhone)){
    		hotelPhone="暂无联系方式";
    	}
    	// Hotel cost is lowest price times rooms, e.g. 200 × 2 = 400.
    	hotelCost=hotelPrice*roomCount;
    	hotelType=hotel.getType();        		    	      	

		String imgUrl="http://images.example:8101/data/hotel/"+hotel.getIcon();
    	//取图片测试
    	Bitmap bitmap = imageLoader.getBitmap(imgUrl);
    	// A cached bitmap is shown at once; otherwise the image is queued and the default picture
    	// shown until onLoaded replaces it.
    	if(bitmap!=null){
    		hotelPicView.setImageBitmap(bitmap);
    	}else{
    		ImageRequest request = new ImageRequest(hotel.getMasterPic(),imgUrl,150);
        	imageLoader.enqueue(request); 
        	//取圖片
        	hotelPicView.setImageBitmap(defaultPic);
    	}  	        	   	
    	
    	// set hotel views     	
    	hotelNameView.setText(hotelTitle);
    	hotelPriceView.setText(hotelPrice+"元");
    	hotelPhoneView.setText(hotelPhone);	
    	hotelTypeView.setText(hotelType);
    }
    
	// 按日期加载各景点详情，全部返回后刷新视图
	static void loadScenicSpots(RouteEditActivity activity){
		// Each call resets the detail map and counters, so a reload starts from empty rather than
		// adding to old results.
		activity.dateSpots.clear();
		activity.pendingCount=0;
		activity.scenicSpotCount=0;
		activity.loaded=false;
		// index runs across all dates, so every dispatch call gets a distinct index.
		int index=0;
		for(Date date:(Set<Date>)activity.scenicSpotsByDate.keySet()){
			ArrayList spots=(ArrayList)activity.scenicSpotsByDate.get(date);
			// The callbacks count pendingCount up to scenicSpotCount.
			activity.scenicSpotCount+=spots.size();
			// One list per date is created even when the date has no spots, and the same list is
			// given to every callback for that date.
			ArrayList daySpots=(ArrayList)activity.dateSpots.get(date);
			if(daySpots==null){
				daySpots=new ArrayList();
				activity.dateSpots.put(date, daySpots);
			}
			for(StatusEntity spot:(ArrayList<StatusEntity>)spots){
				Object[] args={spot.getCode()};
				activity.scenicLoader.loadScenicSpot(index, new ScenicDetailCallback(activity, daySpots, spot.getMessage()), args);
				index++;
			}
		}
		// With no spots no callback will run, so the view is refreshed and the loading dialog
		// dismissed here.
		if(activity.scenicSpotCount==0){
			activity.refreshView();
			activity.loadingDialog.dismiss();
		}
	}
    
	// 将景点按日期分组
	final void groupByDate(){
		scenicCost = 0;
    	// Dates come from dateSpots, so a date with an empty list still gets a day row.
    	Set<Date> dates=dateSpots.keySet();
    	
    	dateCount=dates.size(); 
    	// With zero dates the old arrays are left as they were; buildDayViews then builds no rows
    	// since dateCount is 0.
    	if(dateCount>0){
    		dateScenicLists=new Object[dateCount];
    		sortedDates=new Date[dateCount];
    		sortedDates=dates.toArray(sortedDates);
    		
    		
    		// Exchange sort into ascending time order: [3,1,2] becomes [1,3,2] after i=0 and
    		// [1,2,3] after i=1.
    		int i;
    		for(i=0;i<sortedDates.length;i++){
    			for(int j=i+1;j<sortedDates.length;j++){
    				if(sortedDates[j].getTime()<sortedDates[i].getTime()){
    					Date temp=sortedDates[i];
    					sortedDates[i]=sortedDates[j];
    					sortedDates[j]=temp;
    				}
    			}
    		}
    		
    		for(i=0;i<dateCount;i++){
				ArrayList scenicSpots=new ArrayList();
				dateScenicLists[i]=scenicSpots;
				scenicSpots.clear();
				Date date=sortedDates[i];
				ArrayList venueList = (ArrayList)dateSpots.get(date);
				Iterator<VenueDetailEntity> it=venueList.iterator();
				while(it.hasNext()){
					VenueDetailEntity detail = it.next();
					// Spot cost is the sum of getAdultPrice over all spots, e.g. 30 + 50 = 80.
					scenicCost+=detail.getAdultPrice();
					scenicSpots.add(detail);
				}
    		}    		    		    		
    	}    	
	} 
	
	// 每天行程的视图
	final void buildDayViews(){
		// Each list is sized to its row count times the height of this drawable, e.g. 3 spots × 60
		// px = 180 px, so every row shows inside the outer layout.
		final int itemHeight=this.getResources().getDrawable(R.drawable.route_edit_scenicspot_type1).getIntrinsicHeight();
		
		// Old day rows are removed and both arrays replaced, so the rows always match the current
		// sortedDates.
		dateLayout.removeAllViews();
		dayListViews=new ListView[dateCount];
		dayAdapters=new RouteScenicAdapter[dateCount];
		
		for(int i=0;i<dateCount;i++){           		
			LayoutInflater inflater = LayoutInflater.from(this);
			View convertView = inflater.inflate(R.layout.route_edit_scenicspot_item, null);
			dateLayout.addView(convertView); 
			
        	ListView listView=(ListView)convertView.findViewById(R.id.route_scenicspot_list);
			TextView dateView=(TextView)convertView.findViewById(R.id.route_scenicspot_date);
			RelativeLayout addItemLayout=(RelativeLayout)convertView.findViewById(R.id.route_add_scenicspot_layout);
			ImageButton addButton=(ImageButton)convertView.findViewById(R.id.btn_route_add_scenicspot);
			addButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			// The add-spot row is shown only in mode 2.
			if(viewMode==2){
				addItemLayout.setVisibility(View.VISIBLE);
			}else{
				addItemLayout.setVisibility(View.GONE);
			}			
			
			Date date=sortedDates[i]; 			            			  
			RouteScenicAdapter adapter = new RouteScenicAdapter(this,date);
			dayListViews[i]=listView;
			dayAdapters[i]=adapter;
			
			dateView.setText(DateUtil.formatDate(date));//日期
			ArrayList scenicSpots=(ArrayList)dateScenicLists[i];		
					
			ViewGroup.LayoutParams param=listView.getLayoutParams();
	    	param.height=scenicSpots.size()*itemHeight;
	    	listView.setLayoutParams(param);	            	
	    	
	    	adapter.setItems(scenicSpots);
	    	listView.removeAllViewsInLayout();
	    	listView.setAdapter(adapter);
	    	listView.setSelector(getResources().getDrawable(R.drawable.route_selector_list));
			// Each day's add button carries its date, and the item listener its spot list, so
			// clicks act on the right day.
			addButton.setOnClickListener(new DateClickListener(this,date));
			listView.setOnItemClickListener(new ScenicItemClickListener(this,scenicSpots));
			listView.invalidate();
		}
	}
	
	final void updateTotalPrice(){
		// Total is spot cost plus hotel cost, e.g. 100 + 400 = 500.
		totalPrice = scenicCost+hotelCost;
		totalPriceView.setText("单人行程花费   "+totalPrice+"  元");
	}
	
    final void refreshDayAdapters(){
    	// Any mode other than 1 shows the hotel reselect bar.
    	if(viewMode==1){
    		reselectLayout.setVisibility(View.GONE);
    	}else{
    		reselectLayout.setVisibility(View.VISIBLE);
    	}
    	buildDayViews();
    	
		// The adapters were just rebuilt by buildDayViews, so each is notified to draw its new
		// items.
		for(int i=0;i<dayAdapters.length;i++){
			dayAdapters[i].notifyDataSetChanged();
		}		    			
    }
	
	static void markLoaded(RouteEditActivity activity){
		activity.loaded=true;
	}
	
    @Override
    public void onClick(View v){
    	switch(v.getId()){
			// Tapping the hotel picture opens the hotel detail screen with the current id and
			// name.
			case R.id.route_hotel_pic:
				Intent intent = new Intent(getBaseContext(),HotelDetailActivity.class);
    			Bundle bundle = new Bundle();    			
    			bundle.putInt("id", hotelId);
    			bundle.putString("name", hotelName);
    			intent.putExtras(bundle);
    			getParent().startActivity(intent);
    			break;				
    		case R.id.btn_route_hotel_reselect:
    			Intent selectIntent = new Intent(getBaseContext(),HotelActivity.class);
    			Bundle selectBundle = new Bundle();    			
    			selectBundle.putBoolean("isForSelect", true);
    			selectIntent.putExtras(selectBundle);
    			// Request code 1 matches case 1 in onResultReceived.
    			getParent().startActivityForResult(selectIntent,1);
    			break;

    	}
    }
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_edit);	
		
    	dateLayout=(LinearLayout)this.findViewById(R.id.route_date_layout);
    	reselectLayout=(RelativeLayout)this.findViewById(R.id.route_hotel_reselect_layout);
    	// 总花费    	
    	totalPriceView=(TextView)this.findViewById(R.id.route_total_price);
    	
    	// 酒店部分
    	hotelNameView=(TextView)this.findViewById(R.id.route_hotel_name);
    	hotelPhoneView=(TextView)this.findViewById(R.id.route_hotel_phone);
    	hotelTypeView=(TextView)this.findViewById(R.id.route_hotel_type);
    	hotelPriceView=(TextView)this.findViewById(R.id.route_hotel_price);
    	hotelPicView=(ImageView)this.findViewById(R.id.route_hotel_pic);
    	reselectButton=(ImageButton)this.findViewById(R.id.btn_route_hotel_reselect);
    	
    	hotelService = new ConfigAction();
    	scenicLoader = new ControlAction();
	     routeService = new ScheduleAction();
	     imageLoader= new ImageLoader(this, 3, 20);
	     defaultPic = BitmapFactory.decodeResource(getResources(),R.drawable.comm_default_pic_small);            	
    	
   	 	decimalFormat=new DecimalFormat("#0.00");
    	   	
    	// Must follow creation of hotelService, which loadJourney calls, and of imageLoader, which
    	// the hotel callback's redraw uses.
    	loadJourney();    
    	
    	bindClickListeners();
	}

	/**
	 * Case 1 replaces the hotel and reloads it with the true flag; case 2 appends a StatusEntity
	 * to the list of selectedDate. Any request code, matched or not, ends with the whole itinerary
	 * being saved.
	 */
	public final void onResultReceived(int requestCode, Intent intent){
		loadingDialog = ProgressDialog.show(this.getParent(), "正在加载", "正在加载，请稍候！");
		switch(requestCode){
			case 1:
				Bundle hotelBundle=intent.getExtras();
				hotelName=hotelBundle.getString("hotel_name");
				hotelId=hotelBundle.getInt("hotel_id");
				
				Object[] args={String.valueOf(hotelId)};
				hotelService.loadHotel(new HotelLoadCallback(this, true),args);
				break;
			case 2:
				Bundle bundle=intent.getExtras();		
				// 选中景点					
				bundle.getString("scenicspot_name");
				int spotId=bundle.getInt("scenicspot_id");
				String spotTag=bundle.getString("scenicspot_tag");
				
				StatusEntity detail = new StatusEntity();
				detail.setCode(spotId);
				detail.setMessage(spotTag);
				
				// selectedDate must be a key of scenicSpotsByDate, or get returns null and add
				// fails.
				ArrayList spots = (ArrayList)scenicSpotsByDate.get(selectedDate);
				spots.add(detail);
				break;
		}
		// 调用接口: either change is stored with the whole itinerary
		Object[] args = new Object[6];
		args[0] = startDate;
		args[1] = days;
		args[2] = hotelId;
		args[3] = hotelName;
		args[4] = roomCount;
		args[5] = scenicSpotsByDate;
		routeService.saveItinerary(new RouteSaveCallback(this), args);
	}
	
	   	
	@Override
	public final void onLoaded(ImageRequest request){		
		
		// The request is ignored; the bitmap is read again by the hotel's image URL and shown.
		String imgUrl="http://images.example:8101/data/hotel/"+hotel.getIcon();
		// 取图片测试
    	Bitmap bitmap = imageLoader.getBitmap(imgUrl);
    	hotelPicView.setImageBitmap(bitmap);
    		
	}
	@Override
	public final void onFailed(){
    }  
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in loadJourney.
		unregisterReceiver(receiver);
		imageLoader.stop();
        routeService.cancelAll();
        hotelService.cancelAll();
        scenicLoader.cancelAll();
        // The default picture is recycled only if it exists and was not already recycled.
        if(defaultPic!=null&&!defaultPic.isRecycled()){
        	defaultPic.recycle();
        }
	}
	
	@Override
	protected void onNewIntent(Intent intent) {	
		super.onNewIntent(intent);	
		// Stores the new intent so a later loadJourney reads the new "entity" extra from
		// getIntent.
		setIntent(intent);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		Logger.error("RouteEditActivity onResume");		
		// 重新编辑行程信息
		// 重新设置监听器
		if(viewMode==3){
			loadJourney();
			bindClickListeners();
	     	viewMode=savedViewMode;
		}
		
		// While the setting is on, one loadItinerary request is sent and the setting is switched
		// off, so it runs once per time it is set.
		if(DebugSettings.getEnabled()){
			routeService.loadItinerary(new RouteInfoCallback(this));
			DebugSettings.setEnabled(false);
		}
	}

}
