/*
 * Sends a phone, order number and success flag to ShoppingApi's status check on a background
 * thread; the Boolean result is not used, since no onPostExecute is defined.
 */
package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;

import com.mirito.xhby.data.ShoppingApi;

class PayStatusTask extends AsyncTask<Void, Integer, Boolean> {

    final OrderActivity activity;
    String              orderNo;
    boolean             flag;
    String              phone;

    public PayStatusTask(OrderActivity activity, String phone, String orderNo, boolean flag) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.flag = flag;
        this.phone = phone;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        return ShoppingApi.checkAlipaySync(phone, orderNo, flag);
    }
}
