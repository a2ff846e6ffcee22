/*
 * Shows the product list that ProductListTask loads into listView and products; a row tap passes
 * the matching product to OrderActivity. When the activity is embedded in a parent activity, back
 * presses go to that parent.
 */
package com.mirito.xhby.ui.layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirito.xhby.R;

import java.util.List;

/**
 * The shopping tab: the papers one can subscribe to. A tap opens the order screen for that paper.
 */
public class ShoppingCartActivity extends Activity implements AdapterView.OnItemClickListener {
    final String tag = getClass().getSimpleName();

    ListView listView;
    View progressLayout;
    List products;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OrderActivity.class);
        // Positions match products because the rows are built from it in order; the element must
        // be Serializable.
        intent.putExtra("detail", (java.io.Serializable) products.get(position));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Activity parent = getParent();
        // getParent is non-null only when this activity is embedded in another, which then handles
        // back.
        if (parent != null) {
            parent.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cart);
        listView = (ListView) findViewById(R.id.shopping_list);
        listView.setOnItemClickListener(this);
        progressLayout = findViewById(R.id.shopping_progress);
        // Started after the list and spinner are found, since its result uses both.
        new ProductListTask(this).execute();
    }
}
