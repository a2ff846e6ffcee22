/*
 * Hosts three comment lists in a ViewPager, with a row of radio tabs above it. The tabs drive the
 * pager through click, which the layout wires up by id. PageChangeListener drives the tabs back
 * when the user swipes, so the two position mappings must stay in step. Pressing back asks for
 * confirmation before the process exits.
 */
package com.mirito.xhby.ui.ranking;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirito.xhby.R;

import java.util.ArrayList;

public class CommentRankingActivity extends FragmentActivity {

    final String tag = getClass().getSimpleName();

    private ArrayList fragments;
    RadioButton likesTab, latestTab, mineTab;
    private ViewPager pager = null;

    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_group);
        ((TextView) findViewById(R.id.id_main_title)).setText(R.string.title_comment_ranking);
        pager = (ViewPager) findViewById(R.id.comment_container);
        // A limit of 3 keeps the fragments of all pages alive while they are off screen, so their
        // loaded lists survive swipes.
        pager.setOffscreenPageLimit(3);
        likesTab = (RadioButton) findViewById(R.id.comment_likes);
        latestTab = (RadioButton) findViewById(R.id.comment_latest);
        mineTab = (RadioButton) findViewById(R.id.comment_mine);
        // Runs after the tab fields are set, because PageChangeListener reads them on page
        // changes.
        initPager();
    }

    /**
     * 初始化Pager
     */
    private void initPager() {
        fragments = new ArrayList();
        // List order is page order: 0 latest, 1 hot, 2 mine.
        fragments.add(new LatestRankingFragment());
        fragments.add(new CommentHotFragment());
        fragments.add(new MyCommentsFragment());

        pager.setAdapter(new RankingPagerAdapter(this, getSupportFragmentManager(), fragments));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(pageChangeListener);
    }

    public void click(View v) {
        int pos = 0;
        // Unknown view ids fall back to page 0.
        switch (v.getId()) {
        case R.id.comment_likes:
            pos = 0;
            break;
        case R.id.comment_latest:
            pos = 1;
            break;
        case R.id.comment_mine:
            pos = 2;
            break;
        default:
            pos = 0;
        }
        pager.setCurrentItem(pos);
    }

    @Override
    public void onBackPressed() {
        // The positive button exits through ExitConfirmListener; the negative one only cancels the
        // dialog.
        new AlertDialog.Builder(getParent()).setTitle("提示").setMessage("是否确定退出?")
                .setPositiveButton("退出", new ExitConfirmListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this)).show();
    }

}
