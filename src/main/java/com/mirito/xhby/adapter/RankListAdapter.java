/*
 * Backs a flat ListView of ArticleInfo items, one rank_listview_item row each, reusing rows
 * through a RankViewHolder stored as the view tag. Each row shows the title, a subtitle with
 * fallbacks, a comment count and an image. The image view is tagged with the image URL before
 * loading, and RankImageCallback later finds the row by that tag in the ListView given at
 * construction, so only a view still tagged with that URL receives the image.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.model.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends BaseAdapter {

	private Context context;
	private List items = null;
	/**
	 * Package-visible so RankImageCallback can search it for the tagged image view.
	 */
	ListView listView;

	public RankListAdapter(Context context, List items, ListView listView) {
		this.context = context;
		// A null list becomes an empty ArrayList here, but setItems stores null as given, which
		// getCount then reports as zero items.
		if (items == null) {
			this.items = new ArrayList();
		}
		else {
			this.items = items;
		}
		this.listView = listView;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The article id string is parsed as a long; a null or non-numeric id throws a
		// NumberFormatException here.
		return Long.parseLong(((ArticleInfo) items.get(position)).getId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rank_listview_item, null);
			viewHolder = new RankViewHolder(this);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.rank_image);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.rank_text1);
			viewHolder.subtitle = (TextView) convertView
					.findViewById(R.id.rank_text2);
			viewHolder.commentCount = (TextView) convertView.findViewById(R.id.rank_text3);
			viewHolder.iconLayout = (RelativeLayout) convertView
					.findViewById(R.id.id_rank_icon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (RankViewHolder)convertView.getTag();
		}
		viewHolder.title.setText(((ArticleInfo) items.get(position)).getTitle());
		String subtitle = ((ArticleInfo) items.get(position )).getSubtitle();
		String author = ((ArticleInfo) items.get(position)).getAuthor();
		String link = ((ArticleInfo) items.get(position )).getLink();
		// Order: the subtitle itself, else the author, else the link rendered as HTML, else blank;
		// blanking clears text left from a recycled row.
		if (subtitle == null || subtitle.length() == 0) {
			if(StringUtils.isNotEmpty(author)) {
				viewHolder.subtitle.setText(author);
			}
			else if (StringUtils.isNotEmpty(link)) {
				viewHolder.subtitle.setText(Html.fromHtml(link));
			}
			else {
				viewHolder.subtitle.setText("");
			}
		} else {
			viewHolder.subtitle.setText(subtitle);
		}
		
		String comment = ((ArticleInfo) items.get(position)).getPhoto();
		// The count comes from getPhoto; empty, "0" and "-1" all blank the field, as in
		// RankAdapter.
		if (StringUtils.isEmpty(comment) || comment.equals("0") || comment.equals("-1")) {
			viewHolder.commentCount.setText("");
		}else {
			viewHolder.commentCount.setText(String.format(context.getString(R.string.comment_count), comment));
		}
		
		String category = ((ArticleInfo) items.get(position)).getCategory();
		//加载图片
		if (category != null && category.length() != 0) {
			viewHolder.iconLayout.setVisibility(View.VISIBLE);
			// The tag is set before loadDrawable so a callback arriving later can find this image
			// view by URL.
			viewHolder.image.setTag(category);
			Drawable cacheImage = ImageLoader.loadDrawable(context,category, new RankImageCallback(this));
			// A non-null return is a cache hit shown at once; otherwise the image is cleared, so a
			// recycled row drops its old one, and the callback fills it in later.
			if (cacheImage != null) {
				viewHolder.image.setImageDrawable(cacheImage);
			} else {
				viewHolder.image.setImageDrawable(null);
			}
		} else {
		    // Clearing the tag keeps a pending load for the row's previous URL from finding and
		    // filling this view.
		    viewHolder.image.setTag(null);
			viewHolder.image.setImageBitmap(null);
			viewHolder.iconLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

}
