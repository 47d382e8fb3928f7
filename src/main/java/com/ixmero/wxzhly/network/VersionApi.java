/*
 * Requests version information with a GET that carries an empty parameter map. The static method
 * builds its own request and needs no instance.
 */
package com.ixmero.wxzhly.network;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;

import java.util.HashMap;

public final class VersionApi extends ApiClient {

    public static HttpResult getVersion() throws HttpException {
        HashMap params = new HashMap();
        return request("http://server.travel.example:8101/basic/version.jsp", params);
    }
    final String url = "http://server.travel.example:8101/basic/version.jsp";
}
