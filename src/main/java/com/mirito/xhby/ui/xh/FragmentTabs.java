/*
 * Hosts four work-list pages in a ViewPager with a row of radio buttons above them. A tap on a
 * radio button moves the pager through click. A page change goes back through
 * TabPageChangeListener, which checks the matching radio button and sets the title. The page order
 * built in initPages must stay in step with the indexes in click and in the listener's switch.
 */
package com.mirito.xhby.ui.xh;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.mirito.xhby.R;
import com.mirito.xhby.ui.BannerFragmentActivity;

import java.util.ArrayList;

public class FragmentTabs extends BannerFragmentActivity {

	/**
	 * Pager pages in index order: 0 time list, 1 hits list, 2 latest list, 3 search.
	 */
	private ArrayList fragments;
	private ViewPager viewPager = null;
	final String tag = this.getClass().getSimpleName();
	/**
	 * Set in onCreate and read directly by TabPageChangeListener when a page is selected.
	 */
	RadioButton newRadio;
	RadioButton hotRadio;
	RadioButton voteRadio;
	RadioButton searchRadio;
	/**
	 * Created when the activity is constructed and holds this activity, but it only reads the
	 * radio fields once a page changes, and by then onCreate has set them.
	 */
	ViewPager.OnPageChangeListener pageListener = new TabPageChangeListener(this);

	public FragmentTabs() {
	}

	/**
	 * Needs viewPager to be assigned already, so onCreate calls it only after findViewById.
	 */
	private void initPages() {
		fragments = new ArrayList();
		TimeListFragment timeListFragment = new TimeListFragment();
		HitsListFragment hitsListFragment = new HitsListFragment();
		LatestListFragment latestListFragment = new LatestListFragment();

		FragmentWorkSearch searchFragment = new FragmentWorkSearch();
		fragments.add(timeListFragment);
		fragments.add(hitsListFragment);
		fragments.add(latestListFragment);
		fragments.add(searchFragment);
		TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(this,
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Sets the first page's title here because the page listener is attached only after
		// setCurrentItem(0), so it does not fire for the starting page.
		setTitle(R.string.xhactivity_title_work_new);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this.pageListener);
	}

	/**
	 * Maps a radio button to a pager index; xh_work_new and any other view fall through to page 0.
	 * For example, tapping xh_work_search selects page 3.
	 */
	public void click(View view) {
		int page = 0;
		switch (view.getId()) {
		case R.id.xh_work_hot:
			page = 1;
			break;
		case R.id.xh_work_vote:
			page = 2;
			break;
		case R.id.xh_work_search:
			page = 3;
			break;
		default:
			break;
		}
		this.viewPager.setCurrentItem(page);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xhactivity_group);
		this.viewPager = ((ViewPager) findViewById(R.id.comment_container));
		// With four pages, a limit of 3 keeps every page alive, so the search page keeps its text
		// and results while other tabs are shown.
		this.viewPager.setOffscreenPageLimit(3);
		this.newRadio = ((RadioButton) findViewById(R.id.xh_work_new));
		this.hotRadio = ((RadioButton) findViewById(R.id.xh_work_hot));
		this.voteRadio = ((RadioButton) findViewById(R.id.xh_work_vote));
		this.searchRadio = ((RadioButton) findViewById(R.id.xh_work_search));

		initPages();
	}

	/**
	 * Saves nothing and skips the superclass call, so no fragment state is written to outState and
	 * onCreate builds fresh pages again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

}
