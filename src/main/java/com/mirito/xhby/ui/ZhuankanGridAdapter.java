/*
 * Feeds GroupZhuankan's papers list into a grid of icon cells. Each cell has a "new" badge set
 * from AppDataInitializer.readFlags by item type. Cells reuse ZhuankanViewHolder through the view
 * tag, and any exception while binding is logged while the cell view is still returned.
 */
package com.mirito.xhby.ui;

import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.model.ItemInfo;

/**
 * Grid like BaozhiGridAdapter, but reads readFlags without a null check.
 */
class ZhuankanGridAdapter extends BaseAdapter {
	final GroupZhuankan activity;

	ZhuankanGridAdapter(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null papers list counts as zero cells, so the grid requests none.
		return activity.papers != null ? activity.papers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZhuankanViewHolder holder = null;
		View v = convertView;

		try {
			if (v == null) {
				v = LayoutInflater.from(activity).inflate(
						R.layout.news_zk_grid_item, null);
				holder = new ZhuankanViewHolder(this);
				holder.image = (ImageView) v.findViewById(R.id.image);
				holder.iconNew = (ImageView) v.findViewById(R.id.icon_new);
				v.setTag(holder);
			} else {
				holder = (ZhuankanViewHolder) v.getTag();
			}

			ItemInfo item = (ItemInfo) getItem(position);
			ApplicationInfo ai = activity.getApplicationInfo();
			// An icon name with no matching drawable resolves to 0.
			int imgRid = activity.getResources().getIdentifier(item.getIcon(),
					"drawable", ai.packageName);
			holder.image.setImageResource(imgRid);

			// A null readFlags throws here, is logged, and the cell keeps its earlier state.
			Boolean isShow = AppDataInitializer.readFlags.get(item.getType());
			Logger.debug(activity.tag, item.getName() + "---------是否显示-------"
					+ isShow);
			// A type missing from the map hides the badge and disables the image. A present entry
			// enables the image and shows the badge only when it is true, so false leaves the
			// badge hidden.
			if (isShow == null) {
				holder.iconNew.setVisibility(View.INVISIBLE);
				holder.image.setEnabled(false);
			} else {
				holder.image.setEnabled(true);
				if (isShow) {
					holder.iconNew.setVisibility(View.VISIBLE);
				} else {
					holder.iconNew.setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return v;
	}
}
