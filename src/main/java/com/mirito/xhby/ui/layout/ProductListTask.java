/*
 * Fetches the product list off the main thread for the phone saved under "shopping_phone" and
 * stores it on the activity. It shows one text row per product in the same order, so a row's
 * position indexes the stored list.
 */
package com.mirito.xhby.ui.layout;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ShoppingApi;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the subscribable papers for the shopping phone and lists each with its price.
 */
class ProductListTask extends AsyncTask<Void, Void, List> {
    final ShoppingCartActivity activity;

    ProductListTask(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(Void... params) {
        try {
            // The fixed arguments 10 and "0" are passed as they stand.
            return ShoppingApi.getSubscribeNewsPaperList(PrefUtils.getString(activity, "shopping_phone"), 10, "0");
        } catch (Exception e) {
            // Any failure is logged and yields null, which leaves the list empty.
            Logger.error(activity.tag, e.getMessage(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List result) {
        // The spinner goes away whether or not the load worked.
        activity.progressLayout.setVisibility(View.GONE);
        if (result != null) {
            // Stored before the adapter is set, so a tap on a row finds its product.
            activity.products = result;
            List<String> rows = new ArrayList<String>();
            for (Object o : result) {
                DetailInfo product = (DetailInfo) o;
                // A row shows the title and, after ￥, the product's author value.
                rows.add(product.getTitle() + "  ￥" + product.getAuthor());
            }
            activity.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        }
    }
}
