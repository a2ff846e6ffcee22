// Stand-in for the AliPay SDK's pay call (name as the app's code has it): no payment is made, the
// answer is unpaid (status 6001) unless a test has set the next answer with setNextResult.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a_2 {
	private static final String UNPAID = "resultStatus={6001};memo={};result={};";
	private static String next = UNPAID;

	public a_2(Activity activity, Handler handler) {
	}

	public String a(String orderInfo) {
		synchronized (a_2.class) {
			String result = next;
			next = UNPAID;
			return result;
		}
	}

	/** Tests only: the answer of the next pay call. */
	public static synchronized void setNextResult(String result) {
		next = result;
	}
}
