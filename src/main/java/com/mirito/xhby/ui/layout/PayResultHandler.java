/*
 * Handles the payment result that PayThread posts with what = 1. SignVerifier checks the result
 * string first; if that passes, resultStatus and memo are extracted. "9000" counts as success and
 * shows a dialog that finishes the activity, while any other status shows the code and memo. After
 * a success, the stored order number and phone are reported through PayStatusTask. The stored
 * order number is cleared after every what = 1 message, whatever the outcome.
 */
package com.mirito.xhby.ui.layout;

import android.os.Handler;
import android.os.Message;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.PrefUtils;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.security.CommonUtils;
import com.mirito.xhby.security.ConfigExtractor;
import com.mirito.xhby.security.SignVerifier;

class PayResultHandler extends Handler {

    final OrderActivity activity;
    PayResultHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // A non-String obj fails this cast; the outer catch logs the error and shows nothing.
            String strRet = (String) msg.obj;
            Logger.debug(activity.tag, strRet);
            switch (msg.what) {
                case 1: {
                    try {
                        boolean paySuccess = false;
                        SignVerifier verifier = new SignVerifier(strRet);
                        // A verify() value of 1 only shows the signature alert; every other value
                        // goes on to read the status.
                        if (verifier.verify() == 1) {
                            CommonUtils.showAlertDialog(activity, "提示", activity.getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
                        } else {
                            String resultStatus = ConfigExtractor.extractValue("resultStatus", strRet);
                            String reason = ConfigExtractor.extractValue("memo", strRet);
                            if ("9000".equals(resultStatus)) {
                                CommonUtils.showAlertDialog(activity, "提示", "支付成功。", R.drawable.info, new FinishOnClickListener(this));
                                paySuccess = true;
                            } else {
                                CommonUtils.showAlertDialog(activity, "提示", "支付失败。\n交易状态码:" + resultStatus + "\n失败信息:" + reason, R.drawable.info);
                            }
                        }
                        // paySuccess turns true only in the 9000 branch, so nothing is reported
                        // after a failed check or another status.
                        if (paySuccess) {
                            // Read before the clear at the end of this case, so the task gets the
                            // number SubmitOrderTask saved.
                            String orderNo = PrefUtils.getString(activity, "shopping_order");
                            String phone = PrefUtils.getString(activity, "shopping_phone");
                            if (StringUtils.isNotEmpty(orderNo) && StringUtils.isNotEmpty(phone)) {
                                // Skipped if the order number or phone is empty, e.g. when no
                                // login stored a phone.
                                new PayStatusTask(activity, phone, orderNo, paySuccess).execute();
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(activity.tag, "", e);
                        // On any parsing error, the raw result string becomes the dialog text.
                        CommonUtils.showAlertDialog(activity, "提示", strRet, R.drawable.info);
                    }
                    PrefUtils.putString(activity, "shopping_order", "");
                }
                break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            Logger.error(activity.tag, "", e);
        }
    }

}
