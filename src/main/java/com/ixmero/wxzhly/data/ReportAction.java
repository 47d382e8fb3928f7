package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.HotelBookingService;

public final class ReportAction extends TaskManager{
	HotelBookingService service;
	
	public ReportAction() {
		service = new HotelBookingService();
	}
	
	/**
	 * orderTickets needs nine non-null params, bookHotel eight and queryRooms three, because each
	 * handler calls toString on every one.
	 */
	public void orderTickets(TaskCallback callback, Object[] params) {
		executeTask(1, callback, new SaveHandler(this), params);
	}
	
	public void bookHotel(TaskCallback callback, Object[] params) {
		executeTask(2, callback, new UpdateReportHandler(this), params);
	}
	
	public void queryRooms(TaskCallback callback, Object[] params) {
		executeTask(3, callback, new DeleteReportHandler(this), params);
	}
}
