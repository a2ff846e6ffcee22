/*
 * Base fragment that shows a pull-to-refresh list with a centred progress spinner and an optional
 * footer button, and fills it from subclass-supplied data through two support-library loaders.
 * onCreate gets the adapter from createAdapter. onCreateView builds the views in code and wires
 * the item-click, footer and refresh listeners back to this fragment. onActivityCreated starts the
 * first load. Loader id 0 runs loadInitialData and replaces the adapter contents; id 1 runs
 * loadMoreData and appends to them. Both loaders are destroyed in onPause.
 */
package com.mirito.xhby.model2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class BaseListFragment extends Fragment {

	/**
	 * Built from the runtime class, so log lines name the concrete subclass.
	 */
	public final String TAG = this.getClass().getSimpleName();

	/**
	 * Defaults to 10; this class only stores it for subclasses through the getter and setter.
	 */
	private int pageSize = 10;

	/**
	 * Created once in onCreate; the loader callbacks clear it and add to it directly.
	 */
	ArrayAdapter adapter;

	ProgressBar progressBar;
	PullToRefreshListView listView = null;

	private RelativeLayout layout;
	private Button footerButton;

	/**
	 * Override to return false to leave the footer button out of the list.
	 */
	public boolean isFooterEnabled() {
		return true;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Runs on a loader thread; the returned list replaces the adapter contents, while null or a
	 * thrown exception, which the loader logs, leaves them as they are.
	 */
	public abstract List loadInitialData();

	/**
	 * Runs on a loader thread; the returned items are appended after the current ones.
	 */
	public abstract List loadMoreData();

	public abstract ArrayAdapter createAdapter();

	public void onBeforeInitialLoad() {
	}

	public void onBeforeMoreLoad() {
	}

	public void refresh() {
		startInitialLoad();
	}

	/**
	 * Returns null when there is no adapter or it is empty.
	 */
	public Object getLastItem() {
		if (adapter != null && adapter.getCount() > 0) {
			return adapter.getItem(adapter.getCount() - 1);
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = new RelativeLayout(getActivity());
		listView = new PullToRefreshListView(getActivity());
		progressBar = new ProgressBar(getActivity());

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.addView(listView, lp1);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(progressBar, lp2);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		footerButton = new Button(getActivity());
		footerButton.setText("");
		footerButton.setOnClickListener(new FooterClickListener(this));
		if (isFooterEnabled())
			listView.addFooterView(footerButton);
		listView.setOnRefreshListener(new RefreshListener(this));		
		// styleFooter ends by calling onViewsReady, so that hook sees every view built and the
		// footer styled, even when the footer was not added.
		styleFooter();
		return layout;
	}

	public void onViewsReady(View view, ListView listView, Button footerButton) {
	}

	public void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

	public void onInitialDataLoaded(List data) {
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void onMoreDataLoaded(List data) {
	}

	// Package-private so the refresh and footer listeners can start loads
	void startInitialLoad() {
		// restartLoader replaces any loader already registered under id 0, so each refresh starts
		// a fresh loadInitialData.
		getLoaderManager().restartLoader(0, null, new ListLoaderCallbacks(this));
	}

	void startMoreLoad() {
		// Uses id 1, distinct from the initial load, so a load-more and a refresh do not replace
		// each other.
		getLoaderManager().restartLoader(1, null, new MoreLoaderCallbacks(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "----onActivityCreated----");
		// Loading starts only once the views exist, because the callbacks touch progressBar and
		// listView.
		startInitialLoad();
	}

	private void styleFooter() {
		footerButton.setTextColor(Color.BLACK);
		footerButton
				.setBackgroundResource(android.R.drawable.list_selector_background);
		footerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		footerButton.setPadding(10, 15, 10, 15);
		onViewsReady(layout, listView, footerButton);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = createAdapter();
		// Fails fast here, because onCreateView and the loader callbacks rely on the adapter.
		if (adapter == null) {
			throw new RuntimeException(
					"Adapter can't be null, please check getAdapter() method.");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A load still running at pause delivers nothing; nothing here restarts the loaders on
		// resume.
		getLoaderManager().destroyLoader(0);
		getLoaderManager().destroyLoader(1);
	}

}
