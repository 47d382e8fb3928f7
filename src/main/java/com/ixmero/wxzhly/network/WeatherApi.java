/*
 * Fetches weather data with one GET request to a fixed endpoint, passing an empty parameter map.
 */
package com.ixmero.wxzhly.network;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;

import java.util.HashMap;

public final class WeatherApi extends ApiClient {

    public static HttpResult getWeather() throws HttpException {
        HashMap params = new HashMap();
        return request("http://m.weather.com.cn/data/101190201.html", params);
    }
}
