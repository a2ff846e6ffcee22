/*
 * Provides the search page: a text field, a submit button and a SearchList result fragment looked
 * up by id. The keyword lives in a static field that SearchList reads when it fetches. Typing and
 * submitting are handled by SearchTextWatcher and SearchClickListener, which are handed this
 * fragment.
 */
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
    /**
     * Static, so every SearchList reads the same keyword no matter which search fragment set it.
     */
    static String searchKeyword;
    SearchList searchList;
    private ImageButton searchButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xhactivity_search,
                container, false);
        this.searchText = ((TextView) view.findViewById(R.id.xh_search_text));

        this.searchText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchButton = ((ImageButton) view.findViewById(R.id.xh_search_submit));
        // Finds the result list through the fragment manager by id and casts it, so the fragment
        // with id xh_search_result must be a SearchList.
        this.searchList = ((SearchList) getFragmentManager()
                .findFragmentById(R.id.xh_search_result));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        return view;
    }

    /**
     * Result list with a page size of 20 and no footer. The page number is ignored, so each fetch
     * returns the whole search result for the current keyword.
     */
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
        public List fetchPage(int page) {
            // Stays null when the keyword is null or empty, for example after the text is cleared,
            // so no request is made; a failed request is logged and also returns null.
            List result = null;

            if ((FragmentWorkSearch.searchKeyword != null)
                    && (FragmentWorkSearch.searchKeyword.length() != 0)) {
                try {
                    result = ApiClient.searchActivityWork(FragmentWorkSearch.searchKeyword,
                            10000002);
                } catch (Exception e) {
                    Logger.error(this.tag, "", e);
                }
            }
            return result;
        }
    }
}
