package com.mirito.xhby.ui;

import android.os.Bundle;
import android.view.View;

import com.mirito.xhby.R;

/**
 * A BaseActivity whose banner also holds the page-layout button of the papers that have one.
 */
public class BannerActivity extends BaseActivity {

	/**
	 * Set in onCreate, so refreshBanner and showLayoutButton work only after onCreate has run.
	 */
	View layoutButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutButton = findViewById(R.id.id_title_layout);
	}

	public void setBannerTitle(String title) {
		setTitle(title);
	}

	/** Puts the banner back to its plain state: a title without the layout button. */
	public void refreshBanner() {
		// GONE also frees the button's space in the banner.
		layoutButton.setVisibility(View.GONE);
	}

	public void showLayoutButton() {
		layoutButton.setVisibility(View.VISIBLE);
	}
}
