/*
 * X509 trust manager that hands every check to the platform's default trust manager, so
 * certificates are judged against the system trust store.
 */
package com.ixmero.framework.d;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
	final SystemTrustSocketFactory factory;
	// 系统默认的证书校验器
	private final X509TrustManager platformTrustManager;

	SystemTrustManager(SystemTrustSocketFactory factory)
			throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Initialising with a null KeyStore makes the factory use the platform default trust
		// store.
		trustManagerFactory.init((KeyStore) null);
		X509TrustManager found = null;
		// The first X509TrustManager is kept; if none is returned the constructor throws
		// KeyStoreException instead of leaving a null delegate.
		for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				found = (X509TrustManager) trustManager;
				break;
			}
		}
		if (found == null)
			throw new KeyStoreException("No X509TrustManager available");
		this.platformTrustManager = found;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] certificate,
			String authType) throws CertificateException {
		// Each check method passes on the delegate's CertificateException unchanged when the chain
		// is rejected.
		platformTrustManager.checkClientTrusted(certificate, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] certificate,
			String authType) throws CertificateException {
		platformTrustManager.checkServerTrusted(certificate, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return platformTrustManager.getAcceptedIssuers();
	}
}
/**
 * 使用系统默认的信任库校验证书
 * */
