/*
 * Keeps FragmentTabs' radio buttons and title in step with the pager: each selected index checks
 * one radio button and sets one title. Only onPageSelected does anything; the scroll callbacks are
 * left empty.
 */
package com.mirito.xhby.ui.xh;

import android.support.v4.view.ViewPager;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final FragmentTabs tabs;
	TabPageChangeListener(FragmentTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public void onPageSelected(int position) {
		Logger.debug(this.tabs.tag, position + "");
		// Positions 0 to 2 return after setting the radio and title, and any position above 3
		// returns unchanged. Case 3 leaves the switch and runs the search lines after it.
		switch (position) {
		default:
			return;
		case 0:
			this.tabs.newRadio.setChecked(true);
			this.tabs.setTitle(R.string.xhactivity_title_work_new);
			return;
		case 1:
			this.tabs.hotRadio.setChecked(true);
			this.tabs.setTitle(R.string.xhactivity_title_work_hot);
			return;
		case 2:
			this.tabs.voteRadio.setChecked(true);
			this.tabs.setTitle(R.string.xhactivity_title_myvote);
			return;
		case 3:
			
		}
		this.tabs.searchRadio.setChecked(true);
		this.tabs.setTitle(R.string.xhactivity_title_search);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	

	
}
