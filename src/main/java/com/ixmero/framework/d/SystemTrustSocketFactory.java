/*
 * Apache SSLSocketFactory whose sockets come from a TLS SSLContext built around
 * SystemTrustManager, so server certificates are checked against the system trust store.
 */
package com.ixmero.framework.d;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class SystemTrustSocketFactory extends SSLSocketFactory {
	/**
	 * Field initialisers run after super(keyStore) returns, so the context exists before the
	 * constructor body initialises it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public SystemTrustSocketFactory(KeyStore keyStore)
			throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(keyStore);
		SystemTrustManager trustManager = new SystemTrustManager(this);
		// Null key managers send no client certificate; a null SecureRandom takes the default
		// source.
		this.sslContext.init(null, new TrustManager[] { trustManager },
				null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host,
			int port, boolean autoClose) throws IOException {
		return this.sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
	}
}
/**
 * 用SSL套接字连接到目标主机.
 * */
