/*
 * Shows the first-run guide pages in a ViewPager fed by GuidePagerAdapter. It opens the private
 * "guide" preferences file and keeps its editor in a static field. Back always leaves for the main
 * frame.
 */
package com.ixmero.wxzhly.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

public class GuideActivity extends FragmentActivity {

	/**
	 * Four guide drawables, kept static so classes in the package can read them without an
	 * instance.
	 */
	static int[] guideImages = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };

	private ViewPager pager;
	private SharedPreferences preferences;
	/**
	 * Reassigned on every onCreate, so it always edits through the most recently created guide
	 * screen's preferences.
	 */
	static SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new GuidePagerAdapter(this,
				getSupportFragmentManager()));
		preferences = getSharedPreferences("guide", Context.MODE_PRIVATE);
		editor = preferences.edit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opening MainFrameActivity and finishing here keeps the guide out of the back stack.
			// Returning true stops the default Back handling, which would only close this screen.
			startActivity(new Intent(this, MainFrameActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
