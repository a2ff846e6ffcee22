/*
 * Hosts the ranking pages in a FrameLayout. The three buttons share one GroupTabClickListener,
 * which goes through switchTab. "hit" and "comment_rank" embed a RankActivity with type 0 or 1 in
 * the container, while "comment" starts CommentRankingActivity as a separate activity and leaves
 * the container as it is. onCreate opens "hit".
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.mirito.xhby.R;
import com.mirito.xhby.ui.ranking.CommentRankingActivity;

public class RankActivityGroup extends TabActivityGroup {

    private FrameLayout container;

    private String selectedTab = null;
    private String pendingTab = null;
    View.OnClickListener tabClickListener = new GroupTabClickListener(this);

    /**
     * Matching ignores case, so "HIT" works like "hit"; an unknown name does nothing. Removing all
     * views before adding the new one keeps exactly one page in the container, and s is the id
     * passed to startTabView.
     */
    final void switchTab(String s) {
        if (s.equalsIgnoreCase("hit")) {
            Intent intent = new Intent(this, RankActivity.class);
            intent.putExtra("type", 0);
            container.removeAllViews();
            container.addView(startTabView(s, intent));
        } else if (s.equalsIgnoreCase("comment_rank")) {
            Intent intent = new Intent(this, RankActivity.class);
            intent.putExtra("type", 1);
            container.removeAllViews();
            container.addView(startTabView(s, intent));
        }else if(s.equalsIgnoreCase("comment")){
            // Not embedded, so the current page stays in the container behind the new activity.
            startActivity(new Intent(this,CommentRankingActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rank_group);
        container = (FrameLayout) findViewById(R.id.rank_group_container);

        RadioButton clickRank = (RadioButton) findViewById(R.id.click_rank);
        RadioButton commentNumRank = (RadioButton) findViewById(R.id.comment_num_rank);
        Button commentRank = (Button) findViewById(R.id.comment_rank);
        clickRank.setOnClickListener(tabClickListener);
        commentNumRank.setOnClickListener(tabClickListener);
        commentRank.setOnClickListener(tabClickListener);
        // Must come after container is found, because switchTab adds the page view to it.
        switchTab("hit");
    }

}
