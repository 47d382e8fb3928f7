/*
 * Submits a scenic spot ticket order as one GET request whose nine parameters come straight from
 * the arguments, with no checks.
 */
package com.ixmero.wxzhly.network;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;

import java.util.HashMap;

public final class ScenicOrderApi extends ApiClient {

    public static HttpResult submitScenicOrder(String scenicName, String ticketType, String ticketsDate, String ticketsNumber, String contact, String contactPhone, String customer, String customerPhone, String customerIdCard) throws HttpException {
        // Keys differ from argument names: ticketType is sent as "scenicVotesName", ticketsDate as
        // "playDate", contact as "takName" and customerIdCard as "card".
        HashMap params = new HashMap();
        params.put("scenicName", scenicName);
        params.put("scenicVotesName", ticketType);
        params.put("playDate", ticketsDate);
        params.put("num", ticketsNumber);
        params.put("takName", contact);
        params.put("takMobile", contactPhone);
        params.put("bookingName", customer);
        params.put("bookingMobile", customerPhone);
        params.put("card", customerIdCard);
        
        return request("http://server.travel.example:8101/scenic/scenicOrder.jsp", params);
    }
}
