/*
 * Backs the search result ListView with ArticleInfo rows, highlighting the current keyword in each
 * title. Rows reuse rank_listview_item through a HighlightViewHolder stored as the view tag.
 * Subtitle fallbacks and image loading match the flat rank list: the image view is tagged with its
 * URL so HighlightImageCallback can find it in the given ListView when the load finishes.
 * setKeyword changes the highlight for rows bound after it.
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

public class SearchAdapter extends BaseAdapter {

	private Context context;
	private List items = null;
	ListView listView;
	/**
	 * Wrapped in a blue font tag wherever it appears in a title; null leaves titles unchanged.
	 */
	private String keyword;

	public SearchAdapter(Context context, ListView listView) {
		this.context = context;
		// Starts empty; setItems may later store null, which getCount reports as zero items.
		this.items = new ArrayList();
		this.listView = listView;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
		HighlightViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rank_listview_item, null);
			viewHolder = new HighlightViewHolder(this);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.rank_image);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.rank_text1);
			viewHolder.subtitle = (TextView) convertView
					.findViewById(R.id.rank_text2);
			viewHolder.iconLayout = (RelativeLayout) convertView
					.findViewById(R.id.id_rank_icon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (HighlightViewHolder)convertView.getTag();
		}
		// For keyword "rain" a title "Heavy rain" becomes "Heavy <font color='blue'>rain</font>"
		// before HTML rendering; with a null keyword this string goes unused.
		String highlight = "<font color='blue'>" + keyword + "</font>";
		String title = ((ArticleInfo) getItem(position)).getTitle();
		if (title != null && this.keyword != null) {
			// literal match, so keywords with regex characters do not break
			title = title.replace(this.keyword, highlight);
        }
		if (title != null) {
			// The whole title is parsed as HTML, so any markup already in it is rendered as well.
			viewHolder.title.setText(Html.fromHtml(title));
		}
		else {
			viewHolder.title.setText("");
		}
		
		String subtitle = ((ArticleInfo) items.get(position)).getSubtitle();
		String author = ((ArticleInfo) items.get(position)).getAuthor();
		String link = ((ArticleInfo) items.get(position)).getLink();
		// Order: the subtitle itself, else the author, else the link rendered as HTML, else blank,
		// which clears text left from a recycled row.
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
		
		String category = ((ArticleInfo) items.get(position))
				.getCategory();
		//加载图片
		if (category != null && category.length() != 0) {
			viewHolder.iconLayout.setVisibility(View.VISIBLE);
			// The tag is set before loading so HighlightImageCallback can find this view by URL.
			viewHolder.image.setTag(category);
			Drawable cacheImage = ImageLoader.loadDrawable(context,
					category, new HighlightImageCallback(this));
			// A miss clears the image, so a recycled row drops its old one until the load ends.
			if (cacheImage != null) {
				viewHolder.image.setImageDrawable(cacheImage);
			} else {
				viewHolder.image.setImageDrawable(null);
			}
		} else {
		    // Clearing the tag keeps a pending load for the row's previous URL from filling this
		    // view.
		    viewHolder.image.setTag(null);
			viewHolder.image.setImageBitmap(null);
			viewHolder.iconLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

}
