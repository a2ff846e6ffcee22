package com.mirito.xhby.ui.xh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;
import com.mirito.xhby.model.ChannelInfo;

import java.util.List;

class WorkPagerAdapter  extends FragmentPagerAdapter{
    private List works;
    public WorkPagerAdapter(FragmentManager localn, List list) {
        super(localn);
        this.works = list;
    }

    @Override
    public Fragment getItem(int paramInt) {
        return WorkImageFragment.newInstance((ChannelInfo) this.works.get(paramInt));
    }

    @Override
    public int getCount() {
        return works != null ? works.size() : 0;
    }
}
