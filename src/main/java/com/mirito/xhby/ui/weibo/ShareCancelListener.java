/*
 * Cancel callback for the share screen's progress dialog, holding the WeiboShareActivity that
 * registered it.
 */
package com.mirito.xhby.ui.weibo;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {
  
  final WeiboShareActivity activity;
  
  ShareCancelListener(WeiboShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    
  }

}
