/*
 * Base for the API classes: each request sends an HTTP GET with the given parameters through a new
 * SimpleHttpGetClient.
 */
package com.ixmero.wxzhly.network;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.d.SimpleHttpGetClient;

import java.util.HashMap;

public class ApiClient {
    protected static HttpResult request(String url,
            HashMap params) throws HttpException {
        return new SimpleHttpGetClient().get(url, params);
    }
}
