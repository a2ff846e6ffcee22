package com.mirito.xhby.ui.xh;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.api.ApiClient;

import java.util.List;

public class FragmentResultActivity$FragmentResultList extends BaseWorkListFragment {
    private final String tag = this.getClass().getSimpleName();

    @Override
    public List fetchPage(int paramInt) {
        List localList;
        try {
            localList = ApiClient.getWorks(10000002, paramInt, getPageSize());
        } catch (Exception localException) {
            Logger.error(this.tag, "", localException);
            localList = null;
        }
        return localList;
    }
}
