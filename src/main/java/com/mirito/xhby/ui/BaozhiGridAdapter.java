/*
 * Feeds GroupBaozhi's papers list into a grid. Each cell shows the drawable named by the item's
 * icon and a "new" badge whose state comes from the shared AppDataInitializer.readFlags map, keyed
 * by item type. Cells are recycled through BaozhiViewHolder, and any failure while binding is
 * logged rather than thrown.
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
 * Grid of items with icons looked up by name and a "new" badge driven by
 * AppDataInitializer.readFlags.
 */
class BaozhiGridAdapter extends BaseAdapter {
	final GroupBaozhi activity;

	BaozhiGridAdapter(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null papers list counts as zero cells, so the grid asks for no items.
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
		BaozhiViewHolder holder = null;
		View v = convertView;

		try {
			if (v == null) {
				v = LayoutInflater.from(activity).inflate(
						R.layout.news_bz_item, null);
				holder = new BaozhiViewHolder(this);
				holder.iconNew = (ImageView) v.findViewById(R.id.icon_new);
				holder.image = (ImageView) v.findViewById(R.id.image);
				v.setTag(holder);
			} else {
				holder = (BaozhiViewHolder) v.getTag();
			}

			ItemInfo item = (ItemInfo) getItem(position);
			ApplicationInfo ai = activity.getApplicationInfo();
			// getIdentifier returns 0 when no drawable has that name.
			int imgRid = activity.getResources().getIdentifier(item.getIcon(),
					"drawable", ai.packageName);
			holder.image.setImageResource(imgRid);

			// When the map itself is null, only the badge is changed here.
			if (AppDataInitializer.readFlags != null) {
				Boolean isShow = AppDataInitializer.readFlags.get(item.getType());
				Logger.debug(activity.tag, item.getName() + "---------是否显示-------"
						+ isShow);
				// A type with no entry hides the badge and disables the image. An entry enables
				// the image and shows the badge only when it is true, so false keeps the badge
				// hidden.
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
			} else {
				holder.iconNew.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return v;
	}
}
