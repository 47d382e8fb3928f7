/*
 * Final HttpGetClient whose createClient also returns a client from HttpClientFactory.create.
 */
package com.ixmero.framework.d;

import org.apache.http.impl.client.DefaultHttpClient;

public final class SimpleHttpGetClient extends HttpGetClient {
	@Override
	protected final DefaultHttpClient createClient() {
		return HttpClientFactory.create();
	}
}
