package com.ixmero.wxzhly.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.network.HotelApi;
import com.ixmero.wxzhly.network.ScenicOrderApi;
import com.app.entity.KeyValueEntity;
import com.app.entity.ListingEntity;

public final class HotelBookingService extends ApiClient {
	private ScenicOrderApi bookingStore;
	private HotelApi roomStore;

	public HotelBookingService() {
		this.bookingStore = null;
		this.roomStore = null;
		this.bookingStore = new ScenicOrderApi();
		this.roomStore = new HotelApi();
	}

	/**
	 * Returns the raw response body unparsed; the caller has to interpret it.
	 */
	public final String submitBooking(String hotelId, String roomCode,
			String start, String end, String paymentMethod, String guestName,
			String guestPhone, String roomCount) throws HttpException {
		HttpResult response = HotelApi.submitHotelOrder(hotelId, roomCode, start,
				end, paymentMethod, guestName, guestPhone, roomCount);
		requireBody(response);
		String body = response.getBody();

		Logger.debug(body);

		return body;
	}

	public final String submitOrder(String ticketType, String startDate,
			String endDate, String orderType, String paymentMethod,
			String guestName, String guestPhone, String remarks,
			String orderSource) throws HttpException {
		HttpResult response = ScenicOrderApi.submitScenicOrder(ticketType,
				startDate, endDate, orderType, paymentMethod, guestName,
				guestPhone, remarks, orderSource);
		requireBody(response);
		String body = response.getBody();

		Logger.debug(body);

		return body;
	}

	public final ArrayList queryRooms(String hotelId, String checkInDate,
			String checkOutDate) throws HttpException {
		Logger.debug("HotelBooking   " + hotelId + " " + checkInDate + " "
				+ checkOutDate);

		HttpResult response = HotelApi.getHotelBooking(hotelId, checkInDate,
				checkOutDate);
		requireBody(response);
		String body = response.getBody();

		Logger.debug(body);

		// A body of "-1", with surrounding whitespace ignored, means no result and returns null.
		// An empty RoomInfo array gives an empty list instead.
		if ("-1".equals(body.trim())) {
			return null;
		}
		ArrayList rooms = new ArrayList();
		try {
			JSONObject jsonRooms = new JSONObject(body);

			// HotelName is read once and copied into every room's title.
			String hotelName = jsonRooms.getString("HotelName");

			JSONArray _roomInfos = jsonRooms.getJSONArray("RoomInfo");

			int count = _roomInfos.length();
			for (int i = 0; i < count; i++) {
				JSONObject json = _roomInfos.getJSONObject(i);

				ListingEntity room = new ListingEntity();
				room.setTitle(hotelName);
				room.setImageUrl(json.getString("AddBedRemark"));
				room.setWebsite(json.getString("Adsl"));
				room.setSummary(json.getString("Area"));
				room.setHours(json.getString("Bed"));
				room.setAddress(json.getString("BedWidth"));
				room.setEmail(json.getString("Floor"));
				room.setSubtitle(json.getString("IsNoSmoking"));
				room.setPhone(json.getString("RoomName"));

				// Each PolicyInfo entry becomes one KeyValueEntity on the room. A missing key in
				// any entry fails the whole query as HttpException.
				JSONArray jsonPics = json.getJSONArray("PolicyInfo");

				ArrayList list = new ArrayList();
				int size = jsonPics.length();
				for (int j = 0; j < size; j++) {
					KeyValueEntity ent = new KeyValueEntity();
					JSONObject jsonPolicy = jsonPics.getJSONObject(j);
					ent.setKey(jsonPolicy.getString("AvgPrice"));
					ent.setUnit(jsonPolicy.getString("PolicyName"));
					ent.setValue(jsonPolicy.getString("RoomAmountAdvice"));
					ent.setLabel(jsonPolicy.getString("RoomBreakfast"));

					Logger.debug("PolicyName：  "
							+ jsonPolicy.getString("PolicyName"));

					list.add(ent);
				}
				room.setTags(list);

				Logger.debug("RoomName："
						+ json.getString("RoomName"));

				rooms.add(room);
			}
		} catch (JSONException e) {
			throw new HttpException(e);
		}
		return rooms;
	}
}
