/*
 * Sends the share to Tencent Weibo in the background, using the client that shareToTencent placed
 * in activity.tencentWeibo. It then cancels the progress dialog, shows the outcome as a toast and
 * finishes the activity.
 */
package com.mirito.xhby.ui.weibo;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.ToastUtil;

import org.json.JSONObject;

class TencentShareTask extends AsyncTask<String, Void, String>{
  
  final WeiboShareActivity activity;
  
  TencentShareTask(WeiboShareActivity activity){
    this.activity = activity;
  }
  
  protected String postToTencent(String... params) {
    JSONObject obj;
    String rs = null;
    try {
      rs = activity.uploadTencentStatus(activity.tencentWeibo, activity.text, activity.streamUri);
      // The upload result is parsed as JSON and its msg field replaces it. If the upload or the
      // parse throws, rs keeps whatever was last assigned, which may be null.
      obj = new JSONObject(rs);
      rs = obj.getString("msg");
    } catch (Exception e) {
      Logger.error(activity.tag, e.getMessage(), e);
    }
    return rs;
  }
  
  protected void showResult(String result){
    super.onPostExecute(result);
    activity.progressDialog.cancel();
    Logger.debug(activity.tag, "" + result);
    if(result != null && "".equals(result)){
      ToastUtil.show("");
    }else
      ToastUtil.show("" + result);
    activity.finish();
  }

  @Override
  protected String doInBackground(String... params) {
    return postToTencent(params);
  }

  @Override
  protected void onPostExecute(String result) {
    showResult(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.show();
    TextView text = (TextView) activity.progressDialog.findViewById(android.R.id.message);
    text.setTextColor(Color.WHITE);
  }
  
}
