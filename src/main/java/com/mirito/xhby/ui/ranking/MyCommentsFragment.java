package com.mirito.xhby.ui.ranking;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.parser.XmlParseException;

import java.util.List;

/**
 * 我的评论
 * 
 */
public class MyCommentsFragment extends RankingListFragment {

    /**
     * Unlike the latest list, no page size is passed. A parse failure is logged and yields
     * null.
     */
    public List queryComments(String pageIndex) {
        List results = null;
        setTitle(getString(R.string.menu_my_comments));
        try {
            results = CommentApi.getMyComments(pageIndex);
        } catch (XmlParseException e) {
            Logger.error(TAG, "", e);
        }
        return results;
    }

}
