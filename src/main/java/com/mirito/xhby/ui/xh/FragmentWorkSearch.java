package com.mirito.xhby.ui.xh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

public class FragmentWorkSearch extends Fragment {
    TextView searchText;
    static String searchKeyword;
    SearchList searchList;
    private ImageButton searchButton;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(R.layout.xhactivity_search,
                paramViewGroup, false);
        this.searchText = ((TextView) localView.findViewById(R.id.xh_search_text));

        this.searchText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchButton = ((ImageButton) localView.findViewById(R.id.xh_search_submit));
        this.searchList = ((SearchList) getFragmentManager()
                .findFragmentById(R.id.xh_search_result));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        return localView;
    }

    public static class SearchList extends BaseWorkListFragment {
        private final String tag = this.getClass().getSimpleName();

        public SearchList() {
            super();
            setPageSize(20);
        }

        @Override
        public boolean isFooterEnabled() {
            return false;
        }

        @Override
        public List fetchPage(int paramInt) {
            List localList = null;

            if ((FragmentWorkSearch.searchKeyword != null)
                    && (FragmentWorkSearch.searchKeyword.length() != 0)) {
                try {
                    localList = ApiClient.searchActivityWork(FragmentWorkSearch.searchKeyword,
                            10000002);
                } catch (Exception localException) {
                    Logger.error(this.tag, "", localException);
                }
            }
            return localList;
        }
    }
}
