/*
 * Phone-number login screen with register and login tabs, switched through a RadioGroup. The
 * register tab opens an SMS composer or a web page. The login tab checks that its fields are
 * filled, then runs GetCodeTask for a code and LoginTask to log in. onCreate uses the stored "tel"
 * and "login" values to prefill the phone, show the logged-in state and pick the starting tab.
 * When the parent is a TabHostActivity, two buttons switch that host's tabs.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;

public class UserActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
    public static final String tag = UserActivity.class.getSimpleName();

    private RadioGroup tabs;
    private View registerFrame;
    private View loginFrame;
    private View loginContent;
    private View loginFinish;
    private EditText phoneInput;
    private EditText codeInput;
    private Button registerButton;
    Button getCodeButton;
    private TextView loggedInText;
    /**
     * Stays null when the activity has no TabHostActivity parent, and the host-switching buttons
     * then do nothing.
     */
    private TabHostActivity host = null;

    ProgressDialog progressDialog;

    CountDownTimer countDownTimer = new SmsCountdownTimer(this, 30000, 1000);

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.id_main_title);
        titleText.setText(R.string.title_user);
        TextView bottom2= (TextView) findViewById(R.id.user_register_text2);
        // The string resource is rendered as HTML, so its markup shows as formatting.
        bottom2.setText(Html.fromHtml(getString(R.string.user_register_text2)));

        tabs = (RadioGroup) findViewById(R.id.user_tabs);
        tabs.setOnCheckedChangeListener(this);
        registerFrame = findViewById(R.id.frame_register);
        loginFrame = findViewById(R.id.frame_login);

        loginContent = findViewById(R.id.user_login_content);
        loginFinish = findViewById(R.id.user_login_finish);
        // Hidden until showLoggedIn replaces the login inputs with it.
        loginFinish.setVisibility(View.GONE);
        phoneInput = (EditText) findViewById(R.id.user_phone);
        codeInput = (EditText) findViewById(R.id.user_code);
        registerButton = (Button) findViewById(R.id.user_register);
        getCodeButton = (Button) findViewById(R.id.user_getcode);
        loggedInText = (TextView) findViewById(R.id.user_loggedin_text);

        // Created once and reused by showProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.message_sending_request));

    }

    /**
     * Hides the inputs and the register button, disables the register tab and puts tel into the
     * logged-in message, so a logged-in user can only see the login side.
     */
    final void showLoggedIn(String tel) {
        loginContent.setVisibility(View.GONE);
        loginFinish.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.GONE);
        findViewById(R.id.tab_register).setEnabled(false);
        loggedInText.setText(getString(R.string.user_loggedin, tel));
    }


    final void showProgress() {
        progressDialog.show();
        // Looked up after show(), because the dialog builds its message view when it is first
        // shown.
        TextView progressText = (TextView) progressDialog.findViewById(android.R.id.message);
        progressText.setTextColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        // When embedded, back goes to the parent activity; only a top-level instance handles it
        // itself.
        Activity parent = getParent();
        if (parent != null) {
            parent.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void onButtonClick(View view) {
        // Any exception from a branch is logged and not passed on. For example, if no app can
        // handle the SMS intent, the click only writes a log entry.
        try {
            switch (view.getId()) {
                case R.id.user_tokjs_btn:
                    if (host != null) {
                        host.switchToKanJiangsuTab();
                    }
                    break;

                case R.id.user_toshengnei_btn:
                    if (host != null) {
                        host.switchToShengneiTab();
                    }
                    break;

                case R.id.user_register: {
                    // Opens an SMS composer for the fixed number with the message body filled in;
                    // the user still has to send it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("smsto:10010"));
                    intent.putExtra("sms_body", "KJSK");
                    startActivity(intent);
                }
                    break;
                case R.id.user_register_web: {
                    Intent intent = new Intent(this, WebBrowserActivity.class);
                    intent.putExtra("url", "http://www.portal.example/businessdetail.html?busid=169&tag=free");
                    startActivity(intent);
                }
                    break;
                case R.id.user_getcode: {
                    String phone = phoneInput.getText().toString();
                    // Only emptiness is checked, and the error is shown on the phone field itself.
                    if (phone.length() == 0) {
                        phoneInput.setError(getString(R.string.error_phone));
                    } else {
                        GetCodeTask task = new GetCodeTask(this, phone);
                        task.execute();
                    }
                }
                    break;
                case R.id.user_login: {
                    String phone = phoneInput.getText().toString();
                    String code = codeInput.getText().toString();
                    // The phone is checked first, so a code error appears only once a phone number
                    // is entered.
                    if (phone.length() == 0) {
                        phoneInput.setError(getString(R.string.error_phone));
                    } else if (code.length() == 0) {
                        codeInput.setError(getString(R.string.error_code));
                    } else {
                        LoginTask task = new LoginTask(this, phone, code);
                        task.execute();
                    }
                }
                    break;
                case R.id.user_guide_btn: {
                    Intent intent = new Intent(this, WebBrowserActivity.class);
                    intent.putExtra("url", "http://epaper.example/about/help.html");
                    startActivity(intent);
                }
                    break;
            }
        } catch (Exception e) {
            Logger.error(tag, "", e);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Switching tabs shows one frame and hides the other; ids of other buttons are ignored.
        switch (id) {
            case R.id.tab_register:
                registerFrame.setVisibility(View.VISIBLE);
                loginFrame.setVisibility(View.GONE);
                break;
            case R.id.tab_login:
                registerFrame.setVisibility(View.GONE);
                loginFrame.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user);

        try {
            // A null parent gives a null host. A parent of another type throws ClassCastException,
            // which is caught and logged, so host stays null.
            host = (TabHostActivity) getParent();
        } catch (Exception e) {
            Logger.error(tag, e.getMessage(), e);
        }

        // Must run before the preference checks, which use phoneInput and tabs.
        initViews();
        // A stored "tel" selects the login tab, and the logged-in view appears only when "login"
        // is also set. Because tabs.check runs after initViews registered the listener,
        // onCheckedChanged sets which frame is visible.
        if (PrefUtils.contains(this, "tel")) {
            String phone = PrefUtils.getString(this, "tel");
            boolean loggedIn = PrefUtils.getBoolean(this, "login");
            if (phone != null) {
                phoneInput.setText(phone);
            }
            if (loggedIn) {
                showLoggedIn(phone);
            }
            tabs.check(R.id.tab_login);
        } else {
            tabs.check(R.id.tab_register);
        }
    }
}
