package com.mirito.xhby.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragments are named from the container id and the item id. The abstract getItem is called only
 * when fragmentManager.findFragmentByTag(name) returns null for that name.
 */
public abstract class FragmentSwitcherAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Created on first use and shared across calls until finishUpdate(ViewGroup) ends it and resets it to
     * null.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment                 currentPrimary     = null;
    
    public FragmentSwitcherAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }
    
    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Return the Fragment already added for a specified position, or null.
     */
    public Fragment getExistingFragment(ViewPager container, final int position) {
        final long itemId = this.getItemId(position);
        final String name = makeFragmentName(container.getId(), itemId);
        return fragmentManager.findFragmentByTag(name);
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        
        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Every fragment except the current primary gets false passed to both setMenuVisibility and
        // setUserVisibleHint. setPrimaryItem later passes true to the new primary.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.detach((Fragment) obj);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The flags change only when the primary changes: the old primary is set to false first,
        // then the new one to true.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }
    
    /**
     * Ids form the fragment name, so an override must keep them unique and stable per position, or
     * a fragment from another position is reused.
     */
    public long getItemId(final int position) {
        return position;
    }
    
    private static String makeFragmentName(final int viewId, final long id) {
        // Container id 2131 and item id 4 give "android:switcher:2131:4".
        return "android:switcher:" + viewId + ":" + id;
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    
    @Override
    public Parcelable saveState() {
        // No state is saved, and the matching restore method does nothing.
        return null;
    }
}
