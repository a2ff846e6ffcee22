/*
 * Keeps the share screen's character counter in step with the edit box, recomputing it after each
 * text change against a 140-character limit.
 */
package com.mirito.xhby.ui.weibo;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.mirito.xhby.R;

class ShareTextWatcher implements TextWatcher {
  
  private final WeiboShareActivity activity;
  
  ShareTextWatcher(WeiboShareActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Remaining is 140 minus the current length: 150 characters gives -10, so 10 goes into
   * weibo_font_out in red, while 100 characters puts 40 into weibo_font_in in black.
   * WeiboShareActivity.send enforces the same limit.
   */
  private void updateCounter(){
    int count = 140 - activity.contentEdit.getText().length();
    if(count < 0){
      String msg = String.format(activity.getString(R.string.weibo_font_out), String.valueOf(Math.abs(count)));
      activity.sizeCounter.setText(msg);
      activity.sizeCounter.setTextColor(Color.RED);
    }else{
      String msg = String.format(activity.getString(R.string.weibo_font_in), String.valueOf(Math.abs(count)));
      activity.sizeCounter.setText(msg);
      activity.sizeCounter.setTextColor(Color.BLACK);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    updateCounter();
  }

}
