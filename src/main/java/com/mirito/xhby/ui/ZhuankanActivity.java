package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.data.AppDataInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class ZhuankanActivity extends SelectorActivity implements NewspaperSelectListener, Observer {

	public static final String TAG = ZhuankanActivity.class.getSimpleName();

	static final int[] rbIds = new int[] { R.id.zhuankan_rb1, R.id.zhuankan_rb2, R.id.zhuankan_rb3, R.id.zhuankan_rb4 };
	List radioButtons;
	ItemInfo selectedPaper = null;
	boolean pendingRefresh = false;
	SparseArray gridAdapters = null;
	Map viewMap = null;
	private ViewPager viewPager;
	private View selectedView = null;
	private boolean firstLoad = true;
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	private void selectItemByKey(String key) {
		if (viewMap != null) {
			View v = (View) viewMap.get(key);
			if (v != null) {
				setSelectedView(v);
			}
		}
	}

	static List loadPapers(int position) {
		List list = null;
		switch (position) {
		case 0:
			list = AppDataInitializer.getXhList();
			break;
		case 1:
			list = AppDataInitializer.getZkyzList();
			break;
		case 2:
			list = AppDataInitializer.getCbList();
			break;
		case 3:
			list = AppDataInitializer.getJnsbList();
			break;
		}
		return list;
	}

	void setSelectedView(View view) {
		if (selectedView != null) {
			selectedView.findViewById(R.id.image).setSelected(false);
		}
		if (view != null) {
			view.findViewById(R.id.image).setSelected(true);
		}

		selectedView = view;
	}

	private void openPaper(ItemInfo paper) {
		if (paper != null) {
			Intent intent = new Intent(this, NewsActivity.class);
			intent.putExtra("data_newpaper_type", paper);
			View view = startTabView(paper.getType(), intent);
			setPanelView(view);
		}
	}

	private static int indexOfRadio(int btnId) {
		for (int i = 0; i < rbIds.length; i++) {
			if (rbIds[i] == btnId) {
				return i;
			}
		}
		return -1;
	}

	private void initPager() {
		radioButtons = new ArrayList();
		for (int id : rbIds) {
			radioButtons.add((RadioButton) findViewById(id));
		}
		viewPager = (ViewPager) findViewById(R.id.zhuankan_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		ZhuankanPagerAdapter pagerAdapter = new ZhuankanPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}

	private void buildViews() {
		viewMap = new HashMap();
		for (int i = 0; i < rbIds.length; i++) {
			List list = loadPapers(i);
			if (list != null) {
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					ItemInfo info = (ItemInfo) iterator.next();
					View view = View.inflate(this, R.layout.news_zk_grid_item, null);
					ImageView imageView = (ImageView) view.findViewById(R.id.image);
					ImageView redDot = (ImageView) view.findViewById(R.id.icon_new);
					String packageName = getApplicationInfo().packageName;
					int iconId = getResources().getIdentifier(info.getIcon(), "drawable", packageName);
					imageView.setImageResource(iconId);
					Boolean flag = AppDataInitializer.readFlags.get(info.getType());
					// papers without a flag are shown dimmed and disabled
					if (flag == null) {
						redDot.setVisibility(View.INVISIBLE);
						imageView.setEnabled(false);
						imageView.setAlpha(128);
					} else {
						imageView.setEnabled(true);
						if (flag.booleanValue()) {
							redDot.setVisibility(View.VISIBLE);
						} else {
							redDot.setVisibility(View.INVISIBLE);
						}
					}
					viewMap.put(info.getType(), view);
				}
			}
		}
	}

	final void refreshNewIcons() {
		for (Map.Entry entry : (Set<Map.Entry>) viewMap.entrySet()) {
			String key = (String) entry.getKey();
			View view = (View) entry.getValue();
			ImageView redDot = (ImageView) view.findViewById(R.id.icon_new);
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			if (null != AppDataInitializer.readFlags) {
				Boolean value = AppDataInitializer.readFlags.get(key);
				if (null != value) {
					imageView.setEnabled(true);
					imageView.setAlpha(255);
					if (value.booleanValue()) {
						redDot.setVisibility(View.VISIBLE);
					} else {
						redDot.setVisibility(View.INVISIBLE);
					}
				} else {
					redDot.setVisibility(View.INVISIBLE);
					imageView.setClickable(true);
					imageView.setEnabled(false);
					imageView.setAlpha(128);
				}
			} else {
				redDot.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onNewspaperSelected(ItemInfo info) {
		Intent intent = new Intent(this, NewsActivity.class);
		intent.putExtra("data_newpaper_type", info);
		View view = startTabView(info.getType(), intent);
		setPanelView(view);
	}

	@Override
	protected void onAttached() {
		if (isSelectorEmpty()) {
			openPaper(selectedPaper);
		}
	}

	@Override
	protected void onRefresh() {
		if (pendingRefresh || isSelectorEmpty()) {
			openPaper(selectedPaper);
			pendingRefresh = false;
		}
	}

	public void onButtonClick(View view) {
		int vid = view.getId();
		int position = indexOfRadio(vid);
		if (position != -1) {
			viewPager.setCurrentItem(position);
		}
	}

	//一键已读
	public void onClearClick(View view) {
		AppDataInitializer.markAllRead();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);	
		
		AppDataInitializer.changeNotifier.addObserver(this);
		setContentView(R.layout.zhuankan_selector);
		initPager();
		buildViews();
		List list = loadPapers(0);
		if (list != null) {
			selectedPaper = (ItemInfo) list.get(0);
			selectItemByKey(selectedPaper.getType());
			openPaper(selectedPaper);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppDataInitializer.changeNotifier.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (viewMap != null) {
			String key = (String) data;
			runOnUiThread(new NewIconsRefreshRunnable(this, key));
		}
	}

}
