/*
 * Sends hotel room orders and scenic ticket orders, and queries a hotel's rooms, all through
 * static calls on HotelApi and ScenicOrderApi. Each method takes the response body through the
 * inherited requireBody and logs it. The two order methods return that text as it is, while
 * queryRooms parses it into ListingEntity rooms with KeyValueEntity price policies.
 */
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
	private ScenicOrderApi scenicOrderApi;
	private HotelApi hotelApi;

	public HotelBookingService() {
		this.scenicOrderApi = new ScenicOrderApi();
		this.hotelApi = new HotelApi();
	}

	/**
	 * The server's reply is returned unparsed, so callers decide what counts as success.
	 */
	public final String submitBooking(String comeDate, String leaveDate,
			String hotelName, String roomName, String roomCount, String contactName,
			String contactPhone, String expectedTime) throws HttpException {
		HttpResult response = HotelApi.submitHotelOrder(comeDate, leaveDate, hotelName,
				roomName, roomCount, contactName, contactPhone, expectedTime);
		String body = requireBody(response);

		Logger.debug(body);

		return body;
	}

	public final String submitOrder(String scenicName, String ticketType,
			String playDate, String ticketCount, String contact,
			String contactPhone, String customer, String customerPhone,
			String customerIdCard) throws HttpException {
		HttpResult response = ScenicOrderApi.submitScenicOrder(scenicName,
				ticketType, playDate, ticketCount, contact, contactPhone,
				customer, customerPhone, customerIdCard);
		String body = requireBody(response);

		Logger.debug(body);

		return body;
	}

	public final ArrayList queryRooms(String hotelId, String checkInDate,
			String checkOutDate) throws HttpException {
		Logger.debug("HotelBooking   " + hotelId + " " + checkInDate + " "
				+ checkOutDate);

		HttpResult response = HotelApi.getHotelBooking(hotelId, checkInDate,
				checkOutDate);
		String body = requireBody(response);

		Logger.debug(body);

		// A trimmed body of "-1" yields null rather than an empty list, so callers must check for
		// null before iterating.
		if ("-1".equals(body.trim())) {
			return null;
		}
		ArrayList rooms = new ArrayList();
		try {
			// The body must be an object with HotelName and a RoomInfo array whose entries each
			// hold a PolicyInfo array. Any missing key throws JSONException, which is rethrown as
			// HttpException, so one malformed room fails the whole query.
			JSONObject jsonRooms = new JSONObject(body);

			String hotelName = jsonRooms.getString("HotelName");

			JSONArray roomInfos = jsonRooms.getJSONArray("RoomInfo");

			int count = roomInfos.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonRoom = roomInfos.getJSONObject(i);

				ListingEntity room = new ListingEntity();
				// Every room carries the hotel name. The room keys go to setters with unrelated
				// names, for example RoomName to setPhone and Floor to setEmail, so readers of
				// ListingEntity must follow this mapping.
				room.setTitle(hotelName);
				room.setImageUrl(jsonRoom.getString("AddBedRemark"));
				room.setWebsite(jsonRoom.getString("Adsl"));
				room.setSummary(jsonRoom.getString("Area"));
				room.setHours(jsonRoom.getString("Bed"));
				room.setAddress(jsonRoom.getString("BedWidth"));
				room.setEmail(jsonRoom.getString("Floor"));
				room.setSubtitle(jsonRoom.getString("IsNoSmoking"));
				room.setPhone(jsonRoom.getString("RoomName"));

				JSONArray jsonPolicies = jsonRoom.getJSONArray("PolicyInfo");

				ArrayList policies = new ArrayList();
				int size = jsonPolicies.length();
				for (int j = 0; j < size; j++) {
					KeyValueEntity policy = new KeyValueEntity();
					JSONObject jsonPolicy = jsonPolicies.getJSONObject(j);
					// Each policy maps average price to key, policy name to unit, room amount
					// advice to value and breakfast to label.
					policy.setKey(jsonPolicy.getString("AvgPrice"));
					policy.setUnit(jsonPolicy.getString("PolicyName"));
					policy.setValue(jsonPolicy.getString("RoomAmountAdvice"));
					policy.setLabel(jsonPolicy.getString("RoomBreakfast"));

					Logger.debug("PolicyName：  "
							+ jsonPolicy.getString("PolicyName"));

					policies.add(policy);
				}
				room.setTags(policies);

				Logger.debug("RoomName："
						+ jsonRoom.getString("RoomName"));

				rooms.add(room);
			}
		} catch (JSONException e) {
			throw new HttpException(e);
		}
		return rooms;
	}
}
