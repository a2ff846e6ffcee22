package com.mirito.xhby.ui.ranking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves fragments from the list handed in by the activity. The list is held, not copied, so its
 * order is the page order and getCount() is its size.
 */
public class RankingPagerAdapter extends FragmentPagerAdapter {

    final CommentRankingActivity activity;
    private ArrayList fragments;

    public RankingPagerAdapter(CommentRankingActivity activity, FragmentManager fm, ArrayList list) {
        super(fm);
        this.activity = activity;
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
