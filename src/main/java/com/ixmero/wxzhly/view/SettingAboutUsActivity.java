/*
 * Shows the about-us screen: inflates the setting_about_us layout and sets the shared title bar
 * text, with no other behaviour.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 关于我们
 */
public class SettingAboutUsActivity extends Activity {

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_us);

		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("关于我们");
	}
}
