package com.ixmero.framework.util;

import android.app.Application;
import android.content.Context;

/**
 * The application; holds the application context for the classes that are called without one.
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}
}
