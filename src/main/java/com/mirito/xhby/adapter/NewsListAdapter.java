/*
 * Shows ArticleInfo entries as live_news_listview_item rows with a title, a bracketed date, a
 * comment count, a summary cut to a resource-defined length and an optional thumbnail. Rows are
 * recycled through a LiveNewsHolder tag. The thumbnail is the first URL of getCategory. It is set
 * as the ImageView's tag and loaded through ImageLoader, and a LiveImageCallback later finds the
 * view in listView by that tag.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.model.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private Context context = null;
	private List items = null;
	/**
	 * Read by LiveImageCallback to find rows by URL tag.
	 */
	ListView listView;

	public NewsListAdapter(Context context, ListView listView) {
		this.context = context;
		items = new ArrayList();
		this.listView = listView;
	}

	/**
	 * Stores the list as is; it must not be null, since getCount calls size on it.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
        return items.size();
	}

	public Object getItem(int position) {
        return items.get(position);
	}

	public long getItemId(int position) {
		// Each id must parse as a decimal long, else NumberFormatException is thrown.
		return Long.parseLong(((ArticleInfo) items.get(position)).getId());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LiveNewsHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_news_listview_item, null);
			holder = new LiveNewsHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.sourceText = (TextView) convertView.findViewById(R.id.source);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			holder.cmtCountText = (TextView) convertView.findViewById(R.id.cmtcount);
			holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.id_live_icon);
			holder.imageView = (ImageView) convertView.findViewById(R.id.live_image);
			convertView.setTag(holder);
		} else {
			holder = (LiveNewsHolder) convertView.getTag();
		}

		ArticleInfo item = (ArticleInfo) items.get(position);
		if (item == null) {
			return convertView;
		}
		// set title
		holder.titleText.setText(item.getTitle());
		// set date
		String date = item.getThumbnail();
		// The date comes from getThumbnail and is always wrapped in parentheses: null gives "()",
		// a value x gives "(x)".
		if (date == null) {
			date = "";
		}
		date = "(" + date + ")";
		holder.dateText.setText(date);
		// set comment count
		String commentCount = item.getPhoto();
		// The count from getPhoto is blank when empty, "0" or "-1"; otherwise it fills the
		// comment_count format string.
		if (StringUtils.isEmpty(commentCount) || commentCount.equals("0") || commentCount.equals("-1")) {
			holder.cmtCountText.setText("");
		} else {
			holder.cmtCountText.setText(String.format(context.getString(R.string.comment_count), commentCount));
		}

		// set summary
		String imageUrl = ((ArticleInfo) items.get(position)).getCategory();
		String summary = item.getLink();
		if (summary == null) {
			summary = "";
		}
		// 尝试先去除空格
		summary = summary.replaceAll("\n", "")
				         .replaceAll("\t", "")
				         .replaceAll("　", "");
		
		// 按资源中配置的字数截取列表摘要
		int summaryLength;
		// The limit is limit_livenews_withpic when getCategory has an image URL and
		// limit_livenews_nopic otherwise; a longer summary keeps that many characters plus "…",
		// and the result goes into the sourceText view.
		if(StringUtils.isNotEmpty(imageUrl)) {
			summaryLength = context.getResources().getInteger(R.integer.limit_livenews_withpic);
		} else {
			summaryLength = context.getResources().getInteger(R.integer.limit_livenews_nopic);
		}
		
		if (summary.length() > summaryLength) {
			summary = summary.substring(0, summaryLength) + "…";
		}
		holder.sourceText.setText(summary);

		// set image
		if (imageUrl != null && imageUrl.length() > 0) {
			holder.iconLayout.setVisibility(View.VISIBLE);
			// 如有多张图片
			if (((ArticleInfo) items.get(position)).getCategory().contains("%%")) {
				// Several URLs are joined by "%%" and only the first is used, so "a.jpg%%b.jpg"
				// loads "a.jpg".
				String image[] = imageUrl.split("%%");
				imageUrl = image[0];
				Logger.debug("======icon=====", imageUrl);

				holder.imageView.setTag(imageUrl);
				// communicate with imagemanager and download image
				Drawable drawable = ImageLoader.loadDrawable(context, imageUrl, new LiveImageCallback(this));
				if (drawable != null) {
					holder.imageView.setImageDrawable(drawable);
				}
			} // 如果一张图片
			else {
					// A single URL is tagged and loaded the same way; a non-null result is shown
					// at once, otherwise LiveImageCallback sets it later.
					holder.imageView.setTag(imageUrl);
					// communicate with imagemanager and download image
					Drawable drawable = ImageLoader.loadDrawable(context, imageUrl, new LiveImageCallback(this));
					if (drawable != null) {
						holder.imageView.setImageDrawable(drawable);
					}
			}
		} else {
			// Without an image the tag and bitmap are cleared, so a late callback no longer
			// matches this recycled row, and the icon area is hidden.
			holder.imageView.setTag(null);
			holder.imageView.setImageBitmap(null);
			holder.iconLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
