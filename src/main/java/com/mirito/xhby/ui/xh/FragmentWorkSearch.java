package com.mirito.xhby.ui.xh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mirito.xhby.R;

public class FragmentWorkSearch extends Fragment {
    TextView searchText;
    static String searchKeyword;
    FragmentWorkSearch$SearchList searchList;
    private ImageButton searchButton;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(R.layout.xhactivity_search,
                paramViewGroup, false);
        this.searchText = ((TextView) localView.findViewById(R.id.xh_search_text));

        this.searchText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchButton = ((ImageButton) localView.findViewById(R.id.xh_search_submit));
        this.searchList = ((FragmentWorkSearch$SearchList) e()
                .a(R.id.xh_search_result));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        return localView;
    }
}
