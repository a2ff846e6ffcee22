/*
 * Trust manager that hands every certificate check to an X509TrustManager from the platform's
 * default TrustManagerFactory, so chains are judged as the default trust store judges them.
 * TlsSocketFactory builds one in its constructor and installs it as the only trust manager of its
 * SSL context.
 */
package com.c.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager
{
	final TlsSocketFactory factory;
	private final X509TrustManager delegate;

	SystemTrustManager(TlsSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException
	{
		factory = socketFactory;
		// Certificates are checked against the platform's default trust store
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		// Only the first X509 manager the factory returns is kept, and any later ones are ignored.
		for (TrustManager trustManager : tmf.getTrustManagers())
		{
			if (trustManager instanceof X509TrustManager)
			{
				found = (X509TrustManager) trustManager;
				break;
			}
		}
		// Throwing here instead of keeping a null delegate lets each check method call delegate
		// without a null test.
		if (found == null)
		{
			throw new KeyStoreException("No X509TrustManager available");
		}
		delegate = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return delegate.getAcceptedIssuers();
	}
}
