/*
 * Sends the share for the Sina account in the background. onPreExecute shows the activity's
 * progress dialog. doInBackground sends the status through the client from createSinaClient, using
 * the stored token_sina. onPostExecute cancels the dialog, shows a toast and finishes the
 * activity.
 */
package com.mirito.xhby.ui.weibo;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TextView;

import com.c.a.h;
import com.c.a.j;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;

class SinaShareTask extends AsyncTask<String, Void, String>{
  
  final WeiboShareActivity activity;
  
  SinaShareTask(WeiboShareActivity activity){
    this.activity = activity;
  }
  
  protected String uploadToSina(String... params){
    String result = null;
    try {
      h sdk = activity.createSinaClient();
      
      String token = PrefUtils.getString(activity, "token_sina");
      
      j weiboParams = new j();
      weiboParams.a("access_token", token);
      weiboParams.a("status", activity.text);
      String url;
      // With a stream URI set, the request goes to statuses/upload.json and carries the URI;
      // otherwise it goes to statuses/update.json with the text only.
      if(activity.streamUri != null){
        weiboParams.a("", activity.streamUri);
        url = h.a + "statuses/upload.json";
      }else{
        url = h.a + "statuses/update.json";
      }
      sdk.a(activity, url, weiboParams, "POST", sdk.b());
      result = "";
    } catch (Exception e) {
      Logger.error(activity.tag, e.getMessage(), e);
      result = e.getMessage();
    }
    return result;
  }
  
  protected void showResult(String result){
    super.onPostExecute(result);
    activity.progressDialog.cancel();
    Logger.debug(activity.tag, "Response for sina: " + result);
    if(result != null && "".equals(result)){
      ToastUtil.show("");
    } else {
      ToastUtil.show("" + result);
    }
    activity.finish();
  }

  @Override
  protected String doInBackground(String... params) {
    return uploadToSina(params);
  }

  @Override
  protected void onPostExecute(String result) {
    showResult(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.show();
    // The message view is looked up only after show(), because the dialog builds its views when it
    // is first shown.
    TextView text = (TextView) activity.progressDialog.findViewById(android.R.id.message);
    text.setTextColor(Color.WHITE);
  }
  
}
