/*
 * A selector-based ranking screen with three tab views. selectedTab records the chosen tab, and
 * loadSelectedTab puts the matching page into SelectorActivity's panel: RankActivity with type 0
 * or 1, or CommentRankingActivity. A tab click only marks needsReload and hides the selector; the
 * page is loaded in onRefresh, which runs when the flag is set or the panel is empty.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirito.xhby.R;
import com.mirito.xhby.ui.ranking.CommentRankingActivity;

public class RankingsActivity extends SelectorActivity {

    private View selectedTab = null;
    private boolean needsReload = false;
    private boolean tabChanged = false;

    /**
     * Clears the previous tab's selected state, so at most one tab view is selected at a time.
     */
    private void selectTab(View tab) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        tab.setSelected(true);
        selectedTab = tab;
    }

    private void loadSelectedTab() {
        // With no selection the id is -1, which matches no case, so the panel is left unchanged.
        int checkId = selectedTab != null ? selectedTab.getId() : -1;
        switch (checkId) {
            case R.id.id_ranking_tab1: {
                Intent intent = new Intent(this, RankActivity.class);
                intent.putExtra("type", 0);
                setPanelView(startTabView("tab1", intent));
            }
                break;
            case R.id.id_ranking_tab2: {
                Intent intent = new Intent(this, RankActivity.class);
                intent.putExtra("type", 1);
                setPanelView(startTabView("tab2", intent));
            }
                break;
            case R.id.id_ranking_tab3:
                setPanelView(startTabView("tab3", new Intent(this, CommentRankingActivity.class)));

                break;
        }
    }

    @Override
    protected void onShown() {

    }

    @Override
    protected void onAttached() {

    }

    @Override
    protected void onHidden() {

    }

    @Override
    protected void onRefresh() {
        // The flag is cleared before loading, so one tab change causes one reload. An empty panel
        // also reloads, covering the case where nothing has been placed yet.
        if (needsReload || isSelectorEmpty()) {
            needsReload = false;
            loadSelectedTab();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ranking_selector);
        View tab1 = findViewById(R.id.id_ranking_tab1);
        // Tab 1 is selected and loaded at once, so the panel has content from the start.
        selectTab(tab1);
        loadSelectedTab();
    }


    /**
     * selectedTab must be non-null, which onCreate ensures. Clicking the current tab only closes
     * the selector. Clicking another tab selects it and marks a reload, but the new page appears
     * only when onRefresh runs.
     */
    public void onTabClick(View v) {
        if (selectedTab.getId() != v.getId()) {
            needsReload = true;
            tabChanged = false;
            selectTab(v);
        }
        super.hideSelector();
    }

}
