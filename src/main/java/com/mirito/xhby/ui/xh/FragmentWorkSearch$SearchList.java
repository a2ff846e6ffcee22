package com.mirito.xhby.ui.xh;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.api.ApiClient;

import java.util.List;

public class FragmentWorkSearch$SearchList extends BaseWorkListFragment {
    private final String tag = this.getClass().getSimpleName();

    public FragmentWorkSearch$SearchList() {
        super();
        setPageSize(20);
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public List fetchPage(int paramInt) {
        List localList = null;

        if ((FragmentWorkSearch.searchKeyword != null)
                && (FragmentWorkSearch.searchKeyword.length() != 0)) {
            try {
                localList = ApiClient.searchWorks(FragmentWorkSearch.searchKeyword,
                        10000002);
            } catch (Exception localException) {
                Logger.error(this.tag, "", localException);
            }
        }
        return localList;
    }
}
