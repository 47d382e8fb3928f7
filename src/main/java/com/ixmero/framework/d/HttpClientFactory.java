/*
 * Assembles an Apache DefaultHttpClient whose scheme registry always has http on port 80. It adds
 * https on port 443 only when the key store can be created. Routes go through the JVM's default
 * ProxySelector. close shuts down the connection manager, which ends that client.
 */
package com.ixmero.framework.d;

import java.net.ProxySelector;
import java.security.KeyStore;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Builds the clients of HttpRequester: connect and socket timeouts, https through
 * SystemTrustSocketFactory, and routes that follow the platform's proxy setting.
 */
final class HttpClientFactory {
	/**
	 * Milliseconds, used for both the connect timeout and the socket read timeout.
	 */
	static final int TIMEOUT = 20 * 1000;

	static DefaultHttpClient create() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream creates an empty key store, so no certificates come from
			// it.
			keyStore.load(null, null);
			schemeRegistry.register(new Scheme("https", new SystemTrustSocketFactory(keyStore), 443));
		} catch (Exception e) {
			// Without a TLS socket factory only plain http is served.
		}
		// SingleClientConnManager holds one connection at a time, so each client should serve one
		// request at a time.
		DefaultHttpClient client = new DefaultHttpClient(new SingleClientConnManager(params, schemeRegistry), params);
		client.setRoutePlanner(new ProxySelectorRoutePlanner(schemeRegistry, ProxySelector.getDefault()));
		return client;
	}

	static void close(DefaultHttpClient client) {
		// After shutdown the connection is released and the client can't send further requests.
		client.getConnectionManager().shutdown();
	}
}
