/*
 * Walks the phone login of UserActivity against the test server inherited from JobTest. Input
 * errors are checked first, before any request is sent. The test then asks the server for a code,
 * tries a wrong one and the right one, and checks the saved preferences. Last, it checks the SMS
 * intent that registering starts.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserActivityTest extends JobTest {
	static final String PHONE = "13800000001";

	@Test
	public void logsInWithThePhoneAndTheCodeSent() throws Exception {
		final UserActivity a = Robolectric.buildActivity(UserActivity.class).setup().get();
		EditText phone = a.findViewById(R.id.user_phone);
		EditText code = a.findViewById(R.id.user_code);

		// an empty phone is refused before any request
		a.findViewById(R.id.user_getcode).performClick();
		settle();
		assertNotNull(phone.getError());
		// The server has recorded no request yet, so the empty phone was refused on the device.
		assertTrue(server.requests.isEmpty());

		phone.setText(PHONE);
		a.findViewById(R.id.user_getcode).performClick();
		// server.codes holds the code sent to each phone number. The get-code button must also be
		// disabled.
		waitFor(() -> server.codes.containsKey(PHONE) && !a.getCodeButton.isEnabled());

		// an empty code is refused before any request, a wrong one by the server
		a.findViewById(R.id.user_login).performClick();
		assertNotNull(code.getError());
		// Picks a code that is sure to differ from the one sent: 1111 when the sent code is 0000,
		// and 0000 otherwise.
		code.setText(server.codes.get(PHONE).equals("0000") ? "1111" : "0000");
		a.findViewById(R.id.user_login).performClick();
		// The two requests are the code request and the failed login. The failure toast is the
		// login-failed text formatted with an empty argument.
		waitFor(() -> server.requests.size() == 2 && !a.progressDialog.isShowing());
		assertFalse(PrefUtils.getBoolean(a, "login"));
		assertEquals(a.getString(R.string.message_login_failed, ""), ShadowToast.getTextOfLatestToast());

		code.setText(server.codes.get(PHONE));
		a.findViewById(R.id.user_login).performClick();
		// Success stores login = true and the phone under "tel", and shows the finished view.
		waitFor(() -> PrefUtils.getBoolean(a, "login"));
		assertEquals(PHONE, PrefUtils.getString(a, "tel"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.user_login_finish).getVisibility());

		// registering hands the subscription SMS to the system
		a.findViewById(R.id.user_register).performClick();
		Intent sms = nextStarted();
		assertEquals("smsto:10010", sms.getDataString());
		assertEquals("KJSK", sms.getStringExtra("sms_body"));
	}
}
