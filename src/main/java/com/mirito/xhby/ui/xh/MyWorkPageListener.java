/*
 * Keeps MyWorkActivity's radio buttons and title in step with the pager. Selecting page 0, 1 or 2
 * checks the matching radio and sets its title; any other position changes nothing.
 */
package com.mirito.xhby.ui.xh;

import android.support.v4.view.ViewPager;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;

class MyWorkPageListener implements ViewPager.OnPageChangeListener {
	final MyWorkActivity activity;
	
	MyWorkPageListener(MyWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		Logger.debug(activity.tag, position+"");
		// The cases assume the pager's pages run in unknown, accepted, rejected order.
		switch (position) {
		case 0:
			activity.unknownRadio.setChecked(true);
			activity.setTitle(R.string.xhactivity_work_unknown);
			break;
		case 1:
			activity.acceptRadio.setChecked(true);
			activity.setTitle(R.string.xhactivity_work_accept);
			break;
		case 2:
			activity.rejectRadio.setChecked(true);
			activity.setTitle(R.string.xhactivity_work_reject);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
