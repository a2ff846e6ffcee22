package com.mirito.xhby.ui.ranking;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.parser.XmlParseException;

import java.util.List;

/**
 * 最新评论
 * 
 */
public class LatestRankingFragment extends RankingListFragment {

    /**
     * pageIndex is "0" for the first page and the last item's code after that. A parse failure is
     * logged and yields null.
     */
    public List queryComments(String pageIndex) {
        List results = null;
        setTitle(getString(R.string.ranking_latest));
        try {
            results = CommentApi.getLatestComments(pageIndex, getPageSize());
        } catch (XmlParseException e) {
            Logger.error(TAG, "", e);
        }
        return results;
    }
}
