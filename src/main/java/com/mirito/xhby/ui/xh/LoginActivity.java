/*
 * Handles phone login: the user asks for a code with GetCodeTask, then signs in with LoginTask.
 * Both buttons check the input before starting a task, and each check failure shows an error on
 * the field instead of starting a task.
 */
package com.mirito.xhby.ui.xh;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirito.xhby.R;
import com.mirito.xhby.ui.BaseActivity;

public class LoginActivity extends BaseActivity {
	private EditText codeEdit;
	final String tag = this.getClass().getSimpleName();
	Button getCodeButton;
	/**
	 * Created with a 30000 ms total and a 1000 ms tick, so it would tick 30 times over 30 seconds.
	 */
	CountDownTimer countDownTimer;
	private EditText phoneEdit;

	public LoginActivity() {
		this.countDownTimer = new CodeCountDownTimer(this, 30000L, 1000L);
	}

	/**
	 * When the screen is embedded in a parent activity, the back press goes to the parent so the
	 * parent screen handles it, not just this child.
	 */
	@Override
	public void onBackPressed() {
		Activity parent = getParent();
		if (parent != null) {
			parent.onBackPressed();
			return;
		}
		super.onBackPressed();
	}

	public void onButtonClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.xhlogin_getcode: {
			String str2 = this.phoneEdit.getText().toString().trim();
			// The phone must be exactly 11 characters after trimming; the empty check adds nothing
			// beyond the length test. For example, a 10-digit entry sets the phone error.
			if (str2.length() == 0 || str2.length() != 11) {
				this.phoneEdit
						.setError(getString(R.string.error_phone));
				return;
			}
			new GetCodeTask(this, str2).execute(new Void[0]);
			return;
		}
		// Checks the phone first and then the code, so with both invalid only the phone error
		// shows.
		case R.id.xhlogin_login: {
			String str1 = this.phoneEdit.getText().toString().trim();
			String str2 = this.codeEdit.getText().toString().trim();
			if (str1.length() == 0 || str1.length() != 11) {
				this.phoneEdit
						.setError(getString(R.string.error_phone));
				return;
			}
			if (str2.length() == 0) {
				this.codeEdit.setError(getString(R.string.error_code));
				return;
			}
			new LoginTask(this, str1, str2).execute(new Void[0]);
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xhactivity_login);
		setTitle(R.string.xhactivity_title_login);
		this.codeEdit = ((EditText) findViewById(R.id.xhlogin_code));
		this.phoneEdit = ((EditText) findViewById(R.id.xhlogin_phone));
		this.getCodeButton = ((Button) findViewById(R.id.xhlogin_getcode));
	}
}
