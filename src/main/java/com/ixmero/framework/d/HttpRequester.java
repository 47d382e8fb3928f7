/*
 * Shared request path for the HTTP clients: checks connectivity, runs the request on a client from
 * the subclass's createClient, and returns status code and body as an HttpResult. Transport
 * failures become HttpException subtypes, and once a client is created it is closed in the finally
 * block.
 */
package com.ixmero.framework.d;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;
import com.ixmero.framework.c.NoNetworkException;
import com.ixmero.framework.c.RequestTimeoutException;
import com.ixmero.framework.util.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 所有http访问的统一处理
 * */
abstract class HttpRequester {
	protected final HttpResult execute(HttpUriRequest request) throws HttpException {
		DefaultHttpClient httpClient = null;
		String body = null;
		HttpResponse response = null;
		// Checked before a client is created, so offline calls fail fast with NoNetworkException.
		if (!NetworkUtil.isNetworkAvailable())
			throw new NoNetworkException();
		try {
			httpClient = createClient();
			response = httpClient.execute(request);
			body = EntityUtils.toString(response.getEntity());
			// Non-2xx statuses are returned, not thrown; the caller inspects the status string.
			int statusCode = response.getStatusLine().getStatusCode();
			return new HttpResult(String.valueOf(statusCode), body);
		} catch (ConnectTimeoutException e) {
			throw new RequestTimeoutException(e.getMessage(), e);
		} catch (SocketTimeoutException e) {
			throw new RequestTimeoutException(e.getMessage());
		} catch (IOException e) {
			throw new HttpException(e);
		} catch (ParseException e) {
			throw new HttpException(e);
		} finally {
			if (httpClient != null)
				HttpClientFactory.close(httpClient);//关闭
		}
	}

	protected abstract DefaultHttpClient createClient();
}
