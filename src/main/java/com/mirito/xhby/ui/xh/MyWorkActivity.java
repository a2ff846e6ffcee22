/*
 * Shows the user's own works in three pager tabs (unknown, accepted, rejected) and opens
 * UploadActivity for new uploads. When an upload returns with the expected result code, the
 * activity jumps to the first tab and refreshes it. Radio taps move the pager through click, and
 * MyWorkPageListener receives page changes.
 */
package com.mirito.xhby.ui.xh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.ui.BannerFragmentActivity;

import org.apache.http.HttpStatus;

import java.util.ArrayList;

public class MyWorkActivity extends BannerFragmentActivity {

	/**
	 * Index 0 must stay the UnknownWorkListFragment, because onActivityResult casts pages.get(0)
	 * to that type.
	 */
	private ArrayList pages;
	private ViewPager viewPager = null;
	final String tag = this.getClass().getSimpleName();
	RadioButton unknownRadio;
	RadioButton acceptRadio;
	RadioButton rejectRadio;
	ViewPager.OnPageChangeListener pageListener = new MyWorkPageListener(this);

	public MyWorkActivity() {
	}

	private void initPages() {
		pages = new ArrayList();
		UnknownWorkListFragment unknownWorkListFragment = new UnknownWorkListFragment();
		AcceptedWorkListFragment acceptedWorkListFragment = new AcceptedWorkListFragment();
		RejectedWorkListFragment rejectedWorkListFragment = new RejectedWorkListFragment();

		this.pages.add(unknownWorkListFragment);
		this.pages.add(acceptedWorkListFragment);
		this.pages.add(rejectedWorkListFragment);

		MyWorkPagerAdapter adapter = new MyWorkPagerAdapter(this, getSupportFragmentManager(),
				this.pages);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this.pageListener);
	}

	/**
	 * Request code 1 is what onActivityResult checks for before refreshing.
	 */
	public void btnClick(View view) {
		Intent intent = new Intent(this, UploadActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * Maps xh_work_accept to 1, xh_work_reject to 2, and any other view, including the unknown
	 * tab, to 0.
	 */
	public void click(View view) {
		int page = 0;
		switch (view.getId()) {
		case R.id.xh_work_accept:
			page = 1;
			break;
		case R.id.xh_work_reject:
			page = 2;
			break;
		default:
			break;
		}
		viewPager.setCurrentItem(page);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes only when resultCode equals HttpStatus.SC_OK (200); Activity.RESULT_OK (-1) or
		// a cancel leaves the list as it is.
		if (requestCode == 1 && resultCode == HttpStatus.SC_OK) {
			Logger.debug(tag, "upload success.");
			try {
				viewPager.setCurrentItem(0);
				UnknownWorkListFragment unknownWorkListFragment = (UnknownWorkListFragment) pages
						.get(0);
				// Refreshes the instance built in initPages; a cast or refresh failure is logged
				// and the tab switch has already happened.
				unknownWorkListFragment.refresh();
				return;
			} catch (Exception ex) {
				Logger.error(tag, "", ex);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xhactivity_mywork);
		setTitle(R.string.xhactivity_title_mywork);
		viewPager = ((ViewPager) findViewById(R.id.comment_container));
		unknownRadio = ((RadioButton) findViewById(R.id.xh_work_unknown));
		acceptRadio = ((RadioButton) findViewById(R.id.xh_work_accept));
		rejectRadio = ((RadioButton) findViewById(R.id.xh_work_reject));

		initPages();
	}

	/**
	 * Skips the superclass call, so no pager fragments are saved and onCreate rebuilds all three
	 * pages.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

}
