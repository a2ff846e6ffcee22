/*
 * Login state lives in preferences under "shopping_status" and "shopping_phone"; when it is set at
 * creation the login form is skipped at once. The code and login buttons get listeners that reach
 * back into the package-visible fields. Submitting hands the stored phone to SubmitOrderTask, and
 * payment runs on a PayThread whose outcome is routed through the PayResultHandler.
 */
package com.mirito.xhby.ui.layout;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.DetailInfo;
import com.mirito.xhby.ui.BaseActivity;

/**
 * Orders one product: log in with phone and SMS code, submit the order, then pay it.
 */
public class OrderActivity extends BaseActivity {
    final String tag = getClass().getSimpleName();

    ProgressDialog progressDialog;
    Button getCodeButton;
    EditText phoneEdit;
    EditText codeEdit;
    /**
     * Counts 30000 ms in 1000 ms steps, so the code button's countdown ticks once a second for 30
     * seconds.
     */
    CountDownTimer countDownTimer = new CodeCountDownTimer(this, 30000, 1000);
    Handler handler = new PayResultHandler(this);
    DetailInfo orderDetail;

    private View loginLayout;
    private TextView userText;
    private Button submitButton;

    /**
     * The order string handed to the payment client.
     */
    String buildPayInfo(String orderNo, DetailInfo detail) {
        // Each value is wrapped in double quotes and the pairs are joined with &; total_fee takes
        // the detail's author value, the same one the screen shows after ￥.
        return "out_trade_no=\"" + orderNo + "\"&subject=\"" + detail.getTitle() + "\"&body=\""
                + detail.getContent() + "\"&total_fee=\"" + detail.getAuthor() + "\"";
    }

    void startPay(String orderInfo) {
        // Payment runs on its own thread, not the main one.
        new PayThread(this, orderInfo).start();
    }

    /**
     * Hides the login form and lets the user submit the order.
     */
    void onLoginSuccess(String phone) {
        loginLayout.setVisibility(View.GONE);
        userText.setText(phone);
        // Submit stays unusable until a login has succeeded here or was restored from preferences.
        submitButton.setEnabled(true);
    }

    public void onSubmitClick(View view) {
        // Uses the phone saved in preferences, not the text in the phone field.
        new SubmitOrderTask(this, PrefUtils.getString(this, "shopping_phone")).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order);
        super.onCreate(savedInstanceState);
        // The intent must carry a serializable DetailInfo under "detail"; it supplies the title
        // and the product line.
        orderDetail = (DetailInfo) getIntent().getSerializableExtra("detail");
        setTitle(orderDetail.getTitle());
        ((TextView) findViewById(R.id.order_product)).setText(orderDetail.getTitle() + "  ￥" + orderDetail.getAuthor()
                + "\n" + orderDetail.getContent());
        progressDialog = new ProgressDialog(this);
        loginLayout = findViewById(R.id.order_login);
        userText = (TextView) findViewById(R.id.order_user);
        submitButton = (Button) findViewById(R.id.order_submit);
        phoneEdit = (EditText) findViewById(R.id.order_phone);
        codeEdit = (EditText) findViewById(R.id.order_code);
        getCodeButton = (Button) findViewById(R.id.order_getcode);
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        findViewById(R.id.order_login_btn).setOnClickListener(new LoginClickListener(this));
        // A saved login skips the form and enables submit straight away.
        if (PrefUtils.getBoolean(this, "shopping_status")) {
            onLoginSuccess(PrefUtils.getString(this, "shopping_phone"));
        }
    }
}
