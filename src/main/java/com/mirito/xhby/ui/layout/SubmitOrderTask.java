/*
 * Uploads an order in the background. When the server returns an order number, it saves it as
 * shopping_order and passes a pay string built from it to the activity's startPay. The progress
 * dialog shows a submit message before the upload and is dismissed afterwards; a missing order
 * number shows an error toast.
 */
package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.toast.ToastUtils;
import com.mirito.xhby.image.PrefUtils;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ShoppingApi;

class SubmitOrderTask extends AsyncTask<Void, Integer, String> {

    final OrderActivity activity;
    String              orderInfo;

    public SubmitOrderTask(OrderActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String orderNo = null;
        try {
            // Any exception leaves orderNo null, which is treated as a failure below.
            orderNo = ShoppingApi.uploadOrderDetail(orderInfo, "", "", "", "", activity.orderDetail);
        } catch (Exception e) {
            Logger.error(activity.tag, "", e);
        }
        return orderNo;
    }

    @Override
    protected void onPostExecute(String orderNo) {
        super.onPostExecute(orderNo);
        // progressDialog may be null here, so both of its uses are guarded.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            // Saved before paying so PayResultHandler can report this order when the result
            // arrives; it clears the value afterwards.
            PrefUtils.putString(activity, "shopping_order", orderNo);
            // This local orderInfo hides the field: the field holds the upload data, the local
            // holds the pay string.
            String orderInfo = activity.buildPayInfo(orderNo, activity.orderDetail);
            activity.startPay(orderInfo);
        } else {
            ToastUtils.showResource(R.string.message_order_error);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.progressDialog != null) {
            activity.progressDialog.setMessage("正在提交订单..");
            activity.progressDialog.show();
        }
    }

}
