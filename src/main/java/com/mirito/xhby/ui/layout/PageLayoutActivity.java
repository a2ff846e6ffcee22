/*
 * Builds the views, then starts PageListTask to load the issue's page list. showPages fills the
 * pager with one fragment per page, and setupPages fills the chooser and jumps to the first page.
 * The date label opens a picker preset to today, and the title opens a popup list of page names.
 * Both report back through listeners that hold this activity and share channelId, date, pages and
 * selectedIndex with the tasks.
 */
package com.mirito.xhby.ui.layout;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ShareInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The e-paper page view of one issue ("page_layout_type" paper, "page_layout_date" yyyyMMdd):
 * one PageLayoutFragment per page, a page chooser and a date picker.
 */
public class PageLayoutActivity extends FragmentActivity {

	final String tag = getClass().getSimpleName();

	/**
	 * Static and set in onCreate; the static showPages fills whichever pager was set last.
	 */
	static ViewPager pager;

	String channelId;
	String date;
	List pages;
	int selectedIndex = 0;

	View loadingView;
	TextView dateText;
	TextView titleText;
	DatePickerDialog datePicker;
	PopupWindow pagePopup;
	PageListAdapter pageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_layout_activity);
		channelId = getIntent().getStringExtra("page_layout_type");
		date = getIntent().getStringExtra("page_layout_date");

		pager = (ViewPager) findViewById(R.id.page_layout_pager);
		loadingView = findViewById(R.id.page_layout_loading);
		findViewById(R.id.page_layout_close).setOnClickListener(new CloseClickListener(this));
		dateText = (TextView) findViewById(R.id.page_layout_date);
		dateText.setOnClickListener(new ShowDatePickerClickListener(this));
		titleText = (TextView) findViewById(R.id.page_layout_title);
		titleText.setOnClickListener(new ShowPageChooserClickListener(this));

		Calendar c = Calendar.getInstance();
		// The picker opens on today's date, with the zero-based Calendar month the dialog expects.
		datePicker = new DatePickerDialog(this, new DateSetListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

		pageAdapter = new PageListAdapter(this);
		ListView pageList = new ListView(this);
		pageList.setAdapter(pageAdapter);
		pageList.setOnItemClickListener(new PageItemClickListener(this));
		// The chooser is half the screen wide, as tall as its rows, and focusable, so it takes
		// touches and keys while open.
		pagePopup = new PopupWindow(pageList, getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Started last, so every view and the adapter exist when its results arrive.
		new PageListTask(this).execute();
	}

	static void showPages(PageLayoutActivity activity, List pages) {
		List fragments = new ArrayList();
		for (Object page : pages) {
			// Each element must be a ShareInfo, or the cast throws.
			fragments.add(PageLayoutFragment.newInstance((ShareInfo) page));
		}
		// A new adapter replaces the old one, so loading another issue rebuilds every page.
		pager.setAdapter(new PagePagerAdapter(activity.getSupportFragmentManager(), fragments));
	}

	/** Shows the first page of a newly loaded page list, and its name in the chooser. */
	void setupPages() {
		List names = new ArrayList();
		for (Object page : pages) {
			// Each page's getImageUrl value serves as its name.
			names.add(((ShareInfo) page).getImageUrl());
		}
		pageAdapter.setNames(names);
		selectedIndex = 0;
		pager.setCurrentItem(0);
		// pages must hold at least one page; every 第 character is removed from the first name
		// before it is shown.
		titleText.setText(((ShareInfo) pages.get(0)).getImageUrl().replace("第", ""));
	}

	/** Opens the page chooser at this offset below the page title. */
	void showPageChooser(int x, int y) {
		pagePopup.showAsDropDown(titleText, x, y);
	}

	/** Pads a one-character string to two, so "5" becomes "05". */
	String formatTwoDigits(String value) {
		// Strings of any other length, such as "12", are returned unchanged.
		return value.length() == 1 ? "0" + value : value;
	}
}
