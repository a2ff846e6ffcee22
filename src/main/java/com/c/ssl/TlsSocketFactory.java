/*
 * Apache HttpClient socket factory whose sockets come from its own TLS context, which trusts
 * certificates through SystemTrustManager. Both overridden createSocket methods go through
 * sslContext rather than through anything the parent constructor sets up.
 */
package com.c.ssl;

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

public class TlsSocketFactory extends SSLSocketFactory
{
	/**
	 * Java runs this initialiser after the superclass constructor returns and before the
	 * constructor body, so sslContext exists when init is called.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException
	{
		super(truststore);
		SystemTrustManager tm = new SystemTrustManager(this);
		// Null key managers mean no client certificate is offered, and null randomness selects the
		// default source.
		sslContext.init(null, new TrustManager[]
		{ tm }, null);
	}

	@Override
	public Socket createSocket() throws IOException
	{
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
