/*
 * Sends hotel requests over GET: a booking view for one hotel and date range, and an order
 * submission carrying room and contact details.
 */
package com.ixmero.wxzhly.network;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;

import java.util.HashMap;

public final class HotelApi extends ApiClient {

    public static HttpResult getHotelBooking(String hotelId, String comeDate, String leaveDate) throws HttpException {
        // Any null argument returns null and sends nothing.
        if (hotelId == null || comeDate == null || leaveDate == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("hotelId", hotelId);
        params.put("comeDate", comeDate);
        params.put("leaveDate", leaveDate);
        return request("http://server.travel.example:8101/hotel/hotelBookingView.jsp", params);
    }

    public static HttpResult submitHotelOrder(String comeDate, String leaveDate, String hotelName, String roomName, String roomCount, String contactName, String contactPhone, String expectedTime) throws HttpException {
        // No argument is checked. Parameter keys differ from argument names: contactName is sent
        // as "name", contactPhone as "mobile", expectedTime as "lastComeTime" and roomCount as
        // "hotelRooms".
        HashMap params = new HashMap();
        params.put("comeDate", comeDate);
        params.put("leaveDate", leaveDate);
        params.put("name", contactName);
        params.put("hotelName", hotelName);
        params.put("mobile", contactPhone);
        params.put("lastComeTime", expectedTime);
        params.put("roomName", roomName);
        params.put("hotelRooms", roomCount);
        return request("http://server.travel.example:8101/hotel/hotelOrder.jsp", params);
    }
}
