/*
 * Sends GET requests by appending URL-encoded parameters to a base URL and running them through
 * the shared HttpRequester.execute path.
 */
package com.ixmero.framework.d;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Get方式的http访问处理
 */
public class HttpGetClient extends HttpRequester {

	/**
	 * Builds url?k1=v1&k2=v2 with UTF-8 encoding of keys and values, so a map {q: "a b"} gives
	 * url?q=a+b; pair order follows HashMap iteration. Empty params leave a trailing "?". Keys and
	 * values must be Strings or the cast fails; a null value is sent as empty and logged.
	 */
	public final HttpResult get(String url, HashMap params) throws HttpException {
		StringBuffer urlBuilder = new StringBuffer();
		urlBuilder.append(url).append("?");
		Iterator it = params.entrySet().iterator();
		boolean isFirst = true;
		while (true) {
			if (!it.hasNext()) {
				HttpGet request;
				url = urlBuilder.toString();
				Logger.debug("HttpGetURL = " + url);
				request = new HttpGet(url);
				return execute(request);
			}
			if (!isFirst) {
				urlBuilder.append("&");
			} else
				isFirst = false;
			Map.Entry entry = (Map.Entry) it.next();
			try {
				urlBuilder.append(URLEncoder.encode((String) entry.getKey(),
						"UTF-8"));
				urlBuilder.append("=");
				String value = (String) entry.getValue();
				if (value == null) {
					value = "";
					Logger.error("Key - value is null ------"
							+ entry.getKey());
				}
				urlBuilder.append(URLEncoder
						.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always available in Java, but the checked exception is wrapped to keep
				// the throws clause to HttpException.
				throw new HttpException(e);
			}
		}
	}

	@Override
	protected DefaultHttpClient createClient() {
		return HttpClientFactory.create();
	}
}
