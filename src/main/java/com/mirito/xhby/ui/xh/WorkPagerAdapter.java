/*
 * Feeds the work detail pager: one WorkImageFragment per ChannelInfo in the list, made by
 * newInstance.
 */
package com.mirito.xhby.ui.xh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;
import com.mirito.xhby.model.ChannelInfo;

import java.util.List;

class WorkPagerAdapter  extends FragmentPagerAdapter{
    private List works;
    public WorkPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        this.works = list;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so each
     * page is built once and reused.
     */
    @Override
    public Fragment getItem(int position) {
        return WorkImageFragment.newInstance((ChannelInfo) this.works.get(position));
    }

    /**
     * A null list counts as zero pages.
     */
    @Override
    public int getCount() {
        return works != null ? works.size() : 0;
    }
}
