package com.mirito.xhby.ui.ranking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.t;

import java.util.ArrayList;

/**
 * Serves fragments from the list handed in by the activity. The list is held, not copied, so its
 * order is the page order and b() is its size.
 */
public class RankingPagerAdapter extends t {

    final CommentRankingActivity activity;
    private ArrayList fragments;

    public RankingPagerAdapter(CommentRankingActivity activity, FragmentManager fm, ArrayList list) {
        super(fm);
        this.activity = activity;
        fragments = list;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public int a(Object object) {
        return super.a(object);
    }
}
