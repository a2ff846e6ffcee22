/*
 * Share screen. onCreate fills an edit box from the incoming intent and picks the target from the
 * weibo_type extra. send checks the 140-character limit and dispatches to shareToSina or
 * shareToTencent. Each of these checks the stored expiry before starting a background task or the
 * matching login activity. The tasks read text, streamUri and tencentWeibo from this activity and
 * use its progressDialog and finish.
 */
package com.mirito.xhby.ui.weibo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.c.a.h;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.ui.BaseActivity;
import com.mirito.xhby.ui.SettingsActivity;

import java.util.Calendar;

public class WeiboShareActivity extends BaseActivity {

  final String tag = getClass().getSimpleName();

  EditText contentEdit;
  TextView sizeCounter;
  ProgressDialog progressDialog;
  TextWatcher textWatcher = new ShareTextWatcher(this);

  private String subject;
  String text;
  String streamUri;
  private int weiboType;

  com.tencent.weibo.f.a_2 tencentWeibo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.weibo);
    super.onCreate(savedInstanceState);

    contentEdit = (EditText) findViewById(R.id.weibo);
    sizeCounter = (TextView) findViewById(R.id.weibo_size);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.message_share_sending));
    progressDialog.setOnCancelListener(new ShareCancelListener(this));
    // Attached before setText below, so the counter already reflects the prefilled text.
    contentEdit.addTextChangedListener(textWatcher);
    
    try {
      // If the intent carries no extras, the first getString throws and the exception is
      // swallowed, leaving the fields unset and the edit box not prefilled.
      Intent intent = getIntent();
      Bundle extras = intent.getExtras();
      subject = extras.getString(Intent.EXTRA_SUBJECT);
      text = extras.getString(Intent.EXTRA_TEXT);
      streamUri = extras.getString(Intent.EXTRA_STREAM);
      // weibo_type 1 takes the first share_operation title and means Sina, and 2 takes the second
      // and means Tencent. A missing extra yields 0, which leaves the title unchanged and makes
      // send only check the length.
      weiboType = extras.getInt("weibo_type");
      if (weiboType == 1) {
        setTitle(getResources().getStringArray(R.array.share_operation)[0]);
      } else if (weiboType == 2) {
        setTitle(getResources().getStringArray(R.array.share_operation)[1]);
      }
      contentEdit.setText(text);
    } catch (Exception e) {

    }
  }

  /**
   * Overflow is reported as the count over the limit, so 150 characters shows 10, and nothing is
   * sent. A weibo_type other than 1 or 2 sends nothing.
   */
  public void send(View view) {
    text = contentEdit.getText().toString();
    if (text.length() > 140) {
      String msg = String.format(getString(R.string.weibo_font_out),
          String.valueOf(text.length() - 140));
      ToastUtil.show(msg);
    } else if (weiboType == 2) {
      shareToTencent();
    } else if (weiboType == 1) {
      shareToSina();
    }
  }

  /**
   * An expiry in the past prompts a relogin and a valid one starts SinaShareTask. No stored expiry
   * goes straight to WeiboLoginActivity, and a malformed value makes parseLong throw.
   */
  private void shareToSina() {

    String exprates = PrefUtils.getString(this, "expires_in_sina");
    Calendar now = Calendar.getInstance();
    long nowInMillis = now.getTimeInMillis();
    if (exprates != null) {
      if (nowInMillis > Long.parseLong(exprates)) {
        Logger.debug(tag, "=========[新浪微博]授权已过期========");
        ToastUtil.show(getString(R.string.message_relogin));
        startSinaLogin(this);
      } else {
        Logger.debug(tag, "=========[新浪微博]发布========");
        new SinaShareTask(this).execute();
      }
    } else {
      Logger.debug(tag, "");
      startSinaLogin(this);
    }
  }

  public static void startSinaLogin(final Context context) {
    Intent intent = new Intent(context, WeiboLoginActivity.class);
    context.startActivity(intent);
  }

  /**
   * Configured the same way as the h instance in WeiboLoginActivity.onCreate.
   */
  final h createSinaClient() {
    h sdk = h.a();
    sdk.a("", "");
    sdk.a("http://www.callback.example");
    return sdk;
  }

  /**
   * Writes null over both Sina keys and marks Sina logged out.
   */
  public static void logoutSina(Context context) {
    PrefUtils.putString(context, "token_sina", null);
    PrefUtils.putString(context, "expires_in_sina", null);
    SettingsActivity.setSinaLogin(false);
  }

  /**
   * Returns "" once the call completes without throwing, or null if it throws. The photo overload
   * is used only when photoPath is non-null, and weiboapi.a() runs in finally on both paths.
   */
  public String uploadTencentStatus(com.tencent.weibo.f.a_2 weibo, final String text,
      final String photoPath) {
    String result = null;
    com.tencent.weibo.a.c weiboapi = new com.tencent.weibo.a.c("");
    try {
      if (photoPath == null) {
        weiboapi.a(weibo, "json", text, null);
      } else {
        weiboapi.a(weibo, "json", text, null, photoPath);

      }
      result = "";
      Logger.debug(tag, result);
    } catch (Exception e) {
      Logger.error(tag, e.getMessage(), e);
    } finally {
      weiboapi.a();
    }
    return result;
  }

  public void shareToTencent() {
    // Uses the keys written by TencentLoginActivity.saveAccessToken, with the same expiry rule as
    // shareToSina.
    String exprates = PrefUtils.getString(this, "EXPRISESIN");
    String takon = PrefUtils.getString(this, "takon");
    String openid = PrefUtils.getString(this, "openid");
    if (exprates != null) {
      Calendar now = Calendar.getInstance();
      long nowInMillis = now.getTimeInMillis();
      if (nowInMillis > Long.parseLong(exprates)) {
        Logger.debug(tag, "=========[腾讯微博]授权已过期========");
        ToastUtil.show(getString(R.string.message_relogin));
        startTencentLogin(this);
      } else {
        Logger.debug(tag, "=========[腾讯微博]已授权========");
        // Assigned before execute because TencentShareTask reads it from doInBackground.
        tencentWeibo = createTencentClient();
        tencentWeibo.i(takon);
        tencentWeibo.b(openid);
        new TencentShareTask(this).execute();
      }
    } else {
      startTencentLogin(this);
    }
  }

  public static void startTencentLogin(final Context context) {
    Intent intent = new Intent(context, TencentLoginActivity.class);
    context.startActivity(intent);
  }

  /**
   * Writes null over the four Tencent keys and calls setTxLogin(false).
   */
  public static void logoutTencent(Context context) {
    PrefUtils.putString(context, "takon", null);
    PrefUtils.putString(context, "EXPRISESIN", null);
    PrefUtils.putString(context, "openid", null);
    PrefUtils.putString(context, "openkey_tencent", null);
    SettingsActivity.setTxLogin(false);
  }

  public com.tencent.weibo.f.a_2 createTencentClient() {
    com.tencent.weibo.f.a_2 weibo = new com.tencent.weibo.f.a_2();
    weibo.e("http://www.callback.example");
    weibo.f("");
    weibo.g("");
    return weibo;
  }

}
