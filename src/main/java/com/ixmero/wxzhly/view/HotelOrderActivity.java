/*
 * Builds the hotel order form from the intent extras: hotel name, start and end dates, a
 * semicolon-separated list of nightly prices and the room name. The prices are parsed into prices
 * and added into totalPrice. The night count is the whole number of days between the two dates,
 * and that count drives the loop that fills the summary views with the first room-count and
 * check-in-time options. Room-count, check-in-time and submit listeners each receive this
 * activity.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.ReportAction;
import com.app.settings.DateUtil;

import java.util.Date;

/**
 * 酒店订单
 */
public class HotelOrderActivity extends Activity {
	
	TextView titleText;
	int roomCount;
	int checkInTimeIndex;
	int nightCount;
	/**
	 * Sum of every parsed nightly price; it starts at 0.0 so the loop in onCreate can add to it.
	 */
	Double totalPrice = 0.0;
	EditText guestNameInput;
	EditText phoneInput;
	ReportAction repository;
	
	String startDate;
	String endDate;
	String guestName;
	String orderHotelName;
	String roomName;
	String remark;
	RelativeLayout roomCountLayout;
	RelativeLayout lateCheckInLayout;
	TextView roomCountText;
	TextView lateCheckInText;
	TextView hotelNameText;
	TextView roomTypeText;
	TextView checkInDateText;
	TextView checkOutDateText;
	TextView nightText;
	TextView dateText;
	TextView datePriceText;
	TextView roomText;
	TextView priceText;
	ImageButton submitButton;
	/**
	 * Price for each night, in the order of the RoomAmountAdvice string.
	 */
	Double[] prices;
	
	/** 入住时间 */
	public static final String[] CHECK_IN_TIME = new String[] { "18:00", "19:00",
		"20:00", "21:00", "22:00", "23:00", "24:00", "次日1:00", "次日2:00", "次日3:00", "次日4:00"};
	
	/**
	 * Room count choices from 1 to 10; entry 0 is the default shown for both room-count views.
	 */
	public static final String[] ROOM_COUNT = new String[] {
	  "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	setContentView(R.layout.hotel_order);
		repository = new ReportAction();
		
		Bundle bundle = getIntent().getExtras();
		orderHotelName = bundle.getString("hotelName");
		startDate = bundle.getString("startDate");
		endDate = bundle.getString("endDate");
		// "288;300" gives prices {288.0, 300.0} and totalPrice 588.0. Any part that is not a
		// number, including an empty extra, makes Double.valueOf throw NumberFormatException.
		String[] nightlyPrices = bundle.getString("RoomAmountAdvice").split(";");
		prices = new Double[nightlyPrices.length];
		for (int index = 0; index < nightlyPrices.length; index++) {
			prices[index] = Double.valueOf(nightlyPrices[index]);
			totalPrice += prices[index];
		}
		roomName = bundle.getString("RoomName");

    	titleText = (TextView) findViewById(R.id.comm_txt_title);
    	titleText.setText("酒店预订");
    	
    	roomCountLayout = (RelativeLayout) findViewById(R.id.yudingfangjianshu);
    	lateCheckInLayout = (RelativeLayout) findViewById(R.id.zuiwanruzhushijian);
    	roomCountText = (TextView) findViewById(R.id.xingcheng_dingdan_yudingfangjianshu_text);
    	lateCheckInText = (TextView) findViewById(R.id.xingcheng_dingdan_zuiwanruzhushijian_text);
    	hotelNameText = (TextView) findViewById(R.id.xingcheng_dingdan_xiangqing_jiudianming_content);
    	roomTypeText = (TextView) findViewById(R.id.xingcheng_dingdan_xiangqing_fangxing_content);
    	checkInDateText = (TextView) findViewById(R.id.xingcheng_dingdan_xiangqing_ruzhuriqi_content);
    	checkOutDateText = (TextView) findViewById(R.id.xingcheng_dingdan_xiangqing_lidianriqi_content);
    	nightText = (TextView) findViewById(R.id.xingcheng_dingdan_xiangqing_tianshu_content);
    	roomText = (TextView) findViewById(R.id.xingcheng_dingdan_xiangqing_fangjianshu_content);
    	guestNameInput = (EditText) findViewById(R.id.xingcheng_dingdan_zhukexinxi_zhukexingming_content);
    	phoneInput = (EditText) findViewById(R.id.xingcheng_dingdan_zhukexinxi_shoujihaoma_content);
    	priceText = (TextView) findViewById(R.id.xingcheng_dingdan_price);
    	dateText = (TextView) findViewById(R.id.xingcheng_dingdan_date);
    	datePriceText = (TextView) findViewById(R.id.xingcheng_dingdan_date_price);
    	submitButton = (ImageButton) findViewById(R.id.xingcheng_dingdan_tijiao);
    	
    	// The millisecond difference is divided by 86,400,000 and truncated. Example: an end date
    	// two days after the start gives 172,800,000 / 86,400,000 = 2 nights; an end date before
    	// the start gives a negative count, so the loop below does not run.
    	nightCount = (int)((DateUtil.parseDate(endDate).getTime() - DateUtil.parseDate(startDate).getTime()) / (24 * 60 * 60 * 1000));
    	
    	// prices must hold at least nightCount entries. Each pass overwrites the same views, so the
    	// date views end with the last night's values and priceText with the total. With 0 nights
    	// none of these views are set.
    	for (int index = 0; index < nightCount; index ++) {
    		// 24L makes the offset long arithmetic, so index * one day does not overflow int.
    		String orderDate = DateUtil.formatDate(new Date(DateUtil.parseDate(startDate).getTime()
					+ index * 24L * 60 * 60 * 1000));
    		String price = String.valueOf(prices[index]);
    		dateText.setText(orderDate);
    		datePriceText.setText("￥" + price);
    		priceText.setText("￥" + totalPrice);
    		roomCountText.setText(ROOM_COUNT[0]);
    		lateCheckInText.setText(CHECK_IN_TIME[0]);
    		hotelNameText.setText(orderHotelName);
    		roomTypeText.setText(roomName);
    		checkInDateText.setText(startDate);
    		checkOutDateText.setText(endDate);
    		nightText.setText(String.valueOf(nightCount));
    		roomText.setText(ROOM_COUNT[0]);
    	}

    	roomCountLayout.setOnClickListener(new RoomCountClickListener(this));
    	lateCheckInLayout.setOnClickListener(new CheckInTimeClickListener(this));
    	submitButton.setOnClickListener(new SubmitOrderClickListener(this));
    }
}
