/*
 * Weather screen. onCreate finds the views, shows a progress dialog and starts loadWeather, which
 * asks StopAction for data through WeatherLoadCallback. showWeather copies fields of the weather
 * ActivityInfo into the today view and three forecast rows, and picks the background and icon from
 * the weather text. The left button broadcasts "show_menu". The refresh button reloads only while
 * the dialog is hidden. onDestroy cancels pending requests.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.wxzhly.data.StopAction;
import com.app.entity.ActivityInfo;

public class WeatherActivity extends Activity implements View.OnClickListener{
	private ImageButton leftButton;
	private TextView titleView;
	private ImageButton refreshButton;
	
	RelativeLayout rootLayout;
	TextView refreshTimeView;
	TextView detailedDateView;
	TextView degreesView;
	TextView weatherChangeView;
	TextView windPowerView;
	ImageView weatherIcon;
	TextView weekday1View;
	TextView weatherChange1View;
	TextView degrees1View;
	TextView weekday2View;
	TextView weatherChange2View;
	TextView degrees2View;
	TextView weekday3View;
	TextView weatherChange3View;
	TextView degrees3View;
	
	ProgressDialog loadingDialog = null;
	
	/**
	 * Nothing in this class assigns it, so it must be set before showWeather runs or every getter
	 * call throws NullPointerException.
	 */
	ActivityInfo weather;
	
	private StopAction weatherService;
	
	private void loadWeather(){
		weatherService.loadWeather(
	      new WeatherLoadCallback(this, (byte) 0));
	}
	
	// Fills the views from the loaded weather and picks background and icon by today's weather
	static void showWeather(WeatherActivity activity) {
		// substring(5) drops the first five characters of the subtitle and throws if it is shorter
		// than five. Example: a ten-character subtitle keeps its last five, then two spaces, the
		// title and a fixed suffix.
		activity.refreshTimeView.setText(
				activity.weather.getSubtitle().substring(5, activity.weather.getSubtitle().length())
				+ "  " + activity.weather.getTitle() + "时发布");
		// The subtitle and getImageUrl value are joined with no separator between them.
		activity.detailedDateView.setText(activity.weather.getSubtitle() + activity.weather.getImageUrl());
		activity.degreesView.setText(activity.weather.getAddress());
		activity.weatherChangeView.setText(activity.weather.getDate());
		activity.windPowerView.setText(activity.weather.getPhone());
		// Checks run in order on the end of getDate and the first match wins. For example, text
		// ending in 雨 takes the rain branch, and text ending in none of the four falls to the
		// shade images.
		if (activity.weather.getDate().endsWith("晴")) {
			activity.rootLayout.setBackgroundResource(R.drawable.bg_sunny);
			activity.weatherIcon.setBackgroundResource(R.drawable.sunny);
		} else if (activity.weather.getDate().endsWith("雨")) {
			activity.rootLayout.setBackgroundResource(R.drawable.bg_rain);
			activity.weatherIcon.setBackgroundResource(R.drawable.rain);
		} else if (activity.weather.getDate().endsWith("雪")) {
			activity.rootLayout.setBackgroundResource(R.drawable.bg_snow);
			activity.weatherIcon.setBackgroundResource(R.drawable.snow);
		} else if (activity.weather.getDate().endsWith("多云")) {
			activity.rootLayout.setBackgroundResource(R.drawable.bg_cloudy);
			activity.weatherIcon.setBackgroundResource(R.drawable.cloudy);
		} else {
			activity.rootLayout.setBackgroundResource(R.drawable.bg_shade);
			activity.weatherIcon.setBackgroundResource(R.drawable.shade);
		}
		activity.weekday1View.setText(activity.weather.getCategory());
		activity.weekday2View.setText(activity.weather.getEndTime());
		activity.weekday3View.setText(activity.weather.getLink());
		activity.weatherChange1View.setText(activity.weather.getPrice());
		activity.weatherChange2View.setText(activity.weather.getStartTime());
		activity.weatherChange3View.setText(activity.weather.getRemark());
		activity.degrees1View.setText(activity.weather.getContent());
		activity.degrees2View.setText(activity.weather.getAuthor());
		activity.degrees3View.setText(activity.weather.getContact());
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.comm_btn_left:
				sendBroadcast(new Intent("show_menu"));
				break;
			case R.id.comm_btn_right2:
				// The dialog doubles as a busy flag: refresh clicks are ignored while it is
				// showing.
				if(!loadingDialog.isShowing()){
					 loadingDialog.show();
					 loadWeather();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText("天气");
		
		leftButton = (ImageButton)findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		refreshButton = (ImageButton)findViewById(R.id.comm_btn_right2);
		refreshButton.setBackgroundResource(R.drawable.btn_refresh);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(this);
		
		rootLayout = (RelativeLayout)findViewById(R.id.layout);
		refreshTimeView = (TextView)findViewById(R.id.refreshTime);
		detailedDateView = (TextView)findViewById(R.id.detailedDate);
		degreesView = (TextView)findViewById(R.id.degreesC);
		weatherChangeView = (TextView)findViewById(R.id.weatherChange);
		windPowerView = (TextView)findViewById(R.id.windPower);
		weatherIcon = (ImageView)findViewById(R.id.weather_icon);
		weekday1View = (TextView)findViewById(R.id.weekday1);
		weatherChange1View = (TextView)findViewById(R.id.weatherChange1);
		degrees1View = (TextView)findViewById(R.id.degreesC1);
		weekday2View = (TextView)findViewById(R.id.weekday2);
		weatherChange2View = (TextView)findViewById(R.id.weatherChange2);
		degrees2View = (TextView)findViewById(R.id.degreesC2);
		weekday3View = (TextView)findViewById(R.id.weekday3);
		weatherChange3View = (TextView)findViewById(R.id.weatherChange3);
		degrees3View = (TextView)findViewById(R.id.degreesC3);
		
		// ProgressDialog.show creates and shows the dialog at once; onClick later reshows this
		// same instance with show().
		loadingDialog = ProgressDialog.show(
		        this, "提示", "正在加载，请稍候！");
		
		weatherService = new StopAction();
		// This must run after weatherService is created on the line above, since loadWeather calls
		// it directly.
		loadWeather();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		weatherService.cancelAll();
	}
}
