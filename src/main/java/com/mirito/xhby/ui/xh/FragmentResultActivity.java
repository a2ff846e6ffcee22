package com.mirito.xhby.ui.xh;

import android.os.Bundle;

import com.mirito.xhby.R;
import com.mirito.xhby.ui.BaseFragmentActivity;

public class FragmentResultActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xhactivity_result);
        setTitle(R.string.xhactivity_title_work_result);
    }
}
