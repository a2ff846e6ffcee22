package com.mirito.xhby.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.z;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ae;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragments are named from the container id and the item id. The abstract getItem is called only
 * when fragmentManager.a(name) returns null for that name.
 */
public abstract class FragmentSwitcherAdapter extends ae {
    private final n        fragmentManager;
    /**
     * Created on first use and shared across calls until b(ViewGroup) ends it and resets it to
     * null.
     */
    private z currentTransaction = null;
    private Fragment                 currentPrimary     = null;
    
    public FragmentSwitcherAdapter(n fm) {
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
        return fragmentManager.a(name);
    }

    @Override
    public void a(ViewGroup container) {
    }
    
    @Override
    public Object a(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.a();
        }
        
        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.a(name);
        if (fragment != null) {
            currentTransaction.c(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.a(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Every fragment except the current primary gets false passed to both b and c.
        // b(ViewGroup, int, Object) later passes true to the new primary.
        if (fragment != currentPrimary) {
            fragment.b(false);
            fragment.c(false);
        }
        
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object obj) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.a();
        }
        currentTransaction.b((Fragment) obj);
    }

    @Override
    public void b(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.b();
            currentTransaction = null;
            fragmentManager.b();
        }
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment) object).j() == view;
    }
    
    @Override
    public void b(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The flags change only when the primary changes: the old primary is set to false first,
        // then the new one to true.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.b(false);
                currentPrimary.c(false);
            }
            if (fragment != null) {
                fragment.b(true);
                fragment.c(true);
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
    public void a(Parcelable state, ClassLoader loader) {
    }
    
    @Override
    public Parcelable a() {
        // No state is saved, and the matching restore method does nothing.
        return null;
    }
}
