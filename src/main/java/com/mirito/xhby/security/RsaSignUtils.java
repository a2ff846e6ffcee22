/*
 * Signs and verifies UTF-8 text with SHA1withRSA. Keys come as Base64 strings, PKCS#8 for private
 * and X.509 for public, and signatures are Base64 too. Both methods swallow failures: sign returns
 * null and verify returns false.
 */
package com.mirito.xhby.security;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignUtils {

	public static String sign(String content, String privateKey){
		String charset = "UTF-8";
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( 
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update( content.getBytes(charset) );

			byte[] signed = signature.sign(); 

			return Base64.encode(signed);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return null;
	}
	
	public static boolean verify(String content, String sign, String publicKey){
		boolean bverify = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] keyBytes;
			keyBytes = Base64.decode(publicKey);

			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

			PublicKey publickKey = keyFactory.generatePublic(keySpec);


		java.security.Signature signet = java.security.Signature
				.getInstance("SHA1WithRSA");

		signet.initVerify(publickKey);
		signet.update(content.getBytes("utf-8"));
		// Logs the content and the signature at info level each time a check gets this far.
		Log.i("Result", "content :   " + content);
		Log.i("Result", "sign:   " + sign);
		// A sign string that is not valid Base64 decodes to null, which ends in false either from
		// verify or through the catch.
		bverify = signet.verify(Base64.decode(sign));
		Log.i("Result", "bverify = " + bverify);

		} catch (Exception e) {
			bverify = false; 
			e.printStackTrace();
		} 

		return bverify; 
	}
}
