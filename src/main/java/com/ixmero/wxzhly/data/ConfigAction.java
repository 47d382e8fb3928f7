package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.HotelApi;

public final class ConfigAction extends TaskManager{
	HotelApi service;
	
	public ConfigAction() {
		service = new HotelApi();
	}
	
	public void loadHotels(TaskCallback callback) {
		executeTask(1, callback, new GetConfigHandler(this), null);
	}

	/**
	 * loadHotel needs params[0] for getHotel; loadHotels passes null because listHotels takes
	 * nothing.
	 */
	public void loadHotel(TaskCallback callback, Object[] params) {
		executeTask(2, callback, new SetConfigHandler(this), params);
	}
}
