/*
 * Robolectric tests of buying a paper from the shopping tab, built on JobTest's server, waitFor
 * and nextStarted. orderLoggedIn opens the cart, taps its first product, builds the order screen
 * from the intent that was started, and logs in with the code the server recorded for PHONE.
 * payAndGetTheAnswer taps submit and returns the message of the dialog that follows the progress
 * dialog. The pay call is answered by a_2, whose next answer a test can set, so the tests cover an
 * unpaid answer and a forged paid one.
 */
package com.mirito.xhby.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.android.app.sdk.a_2;
import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.stub.NewsServer;
import com.mirito.xhby.ui.JobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShoppingTest extends JobTest {
	static final String PHONE = "13700000003";

	/** Opens the order screen of the first paper of the shopping tab, logged in with the code sent. */
	OrderActivity orderLoggedIn() throws Exception {
		final ShoppingCartActivity shop = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		// The products arrive in the background, so the rows are counted only once products is
		// non-null.
		waitFor(() -> shop.products != null);
		assertEquals(2, shop.listView.getCount());
		shop.listView.performItemClick(null, 0, 0);
		Intent order = nextStarted();
		final OrderActivity a = Robolectric.buildActivity(OrderActivity.class, order).setup().get();
		a.phoneEdit.setText(PHONE);
		a.getCodeButton.performClick();
		// server.codes maps each phone to the code sent to it, so the test types the code the
		// server issued rather than a fixed one.
		waitFor(() -> server.codes.containsKey(PHONE));
		a.codeEdit.setText(server.codes.get(PHONE));
		a.findViewById(R.id.order_login_btn).performClick();
		// Login is complete once shopping_status is true in the preferences, with the phone saved
		// under shopping_phone.
		waitFor(() -> PrefUtils.getBoolean(a, "shopping_status"));
		assertEquals(PHONE, PrefUtils.getString(a, "shopping_phone"));
		return a;
	}

	String payAndGetTheAnswer(OrderActivity a) throws Exception {
		a.findViewById(R.id.order_submit).performClick();
		// The progress dialog shown while paying gives way to the answer dialog; waiting until the
		// latest dialog is no longer a ProgressDialog makes the cast to AlertDialog below hold.
		waitFor(() -> !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void anOrderIsHeldButStaysUnpaid() throws Exception {
		OrderActivity a = orderLoggedIn();
		String answer = payAndGetTheAnswer(a);
		// The request list is the assertion message, so a failure shows which calls were made.
		assertEquals(server.requests.toString(), 1, server.orders.size());
		NewsServer.Order o = server.orders.get(0);
		assertEquals("1", o.productId);
		assertEquals(PHONE, o.userid);
		// 6001 is the status a_2 answers by default, so the order stays unpaid and no
		// xhAlipaySyncResult request is sent.
		assertTrue(answer, answer.contains("6001"));
		assertFalse(o.paid);
		assertFalse(server.requests.toString().contains("xhAlipaySyncResult"));
	}

	@Test
	public void aForgedPaidResultFailsTheSignatureCheck() throws Exception {
		OrderActivity a = orderLoggedIn();
		// The forged answer claims status 9000 with a sign that fails the check, so the app shows
		// check_sign_failed and reports nothing to the server.
		a_2.setNextResult("resultStatus={9000};memo={};result={partner=\"1\"&out_trade_no=\"1001\"&success=\"true\""
				+ "&sign_type=\"RSA\"&sign=\"Zm9yZ2Vk\"}");
		assertEquals(a.getString(R.string.check_sign_failed), payAndGetTheAnswer(a));
		assertFalse(server.requests.toString().contains("xhAlipaySyncResult"));
	}
}
