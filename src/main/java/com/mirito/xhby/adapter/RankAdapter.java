/*
 * Feeds an expandable list where each group is a key of a map and its children are the ArticleInfo
 * items in the list stored under that key. A group position is resolved by walking the map's key
 * set in iteration order, so the map's ordering decides the group order and each lookup costs time
 * linear in the position. Child rows show a title, a summary cut to a length that depends on
 * whether an image is shown, a comment count and an image loaded through ChildImageCallback. Until
 * setChildMap is called the list reports zero groups.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnelio.framework.imageloader.ImageLoader;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.model.ArticleInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RankAdapter extends BaseExpandableListAdapter {
	
	public final String tag = getClass().getSimpleName();
	
	private Context context;
	
	/**
	 * Maps each group key, cast to String, to a List of ArticleInfo; raw types, so a wrong entry
	 * type only fails at the cast.
	 */
	private Map childMap;

	public RankAdapter(Context context) {
		this.context = context;
	}
	
	public void setChildMap(Map childMap) {
		this.childMap = childMap;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when the group key or its list is missing; an out-of-range childPosition
		// throws from List.get.
		String key = (String)getGroup(groupPosition);
		if (key != null) {
			List list = (List)childMap.get(key);
			if (list != null) {
				return list.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		// A recycled view without a holder tag is handled like no view and is inflated afresh.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rank_listview_item, null);
			viewHolder = new ChildViewHolder(this);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.rank_image);
			viewHolder.title = (TextView)convertView.findViewById(R.id.rank_text1);
			viewHolder.subtitle = (TextView)convertView.findViewById(R.id.rank_text2);
			viewHolder.commentCount = (TextView) convertView.findViewById(R.id.rank_text3);
			viewHolder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.id_rank_icon);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		ArticleInfo article = (ArticleInfo)getChild(groupPosition, childPosition);
		viewHolder.title.setText(article.getTitle());
		String link = article.getLink();
		
		// The article's link text is used as the summary line; an empty or null link leaves the
		// summary empty.
		String summary = "";
		if (StringUtils.isNotEmpty(link)) {
			summary = link;
		}
		String comment = article.getPhoto();
		// Limit for rows without an image; replaced below by the with-picture limit when the
		// article has an image URL.
		int limitCount = context.getResources().getInteger(R.integer.limit_news_nopic);
		// Empty, "0" and "-1" mean no count to show, so the field is blanked.
		if (StringUtils.isNotEmpty(comment) && !"0".equals(comment) && !"-1".equals(comment)) {
			viewHolder.commentCount.setText(context.getString(R.string.comment_count, comment));
		}
		else {
			viewHolder.commentCount.setText("");
		}

		// 是否有图片
		viewHolder.image.setImageDrawable(null);
	    // A non-empty category is treated as the image URL: it shows the icon area, switches the
	    // summary limit and starts a load.
	    String category = article.getCategory();
	    if (category != null && category.length() != 0) {
	        limitCount = context.getResources().getInteger(R.integer.limit_news_withpic);
	        viewHolder.iconLayout.setVisibility(View.VISIBLE);
			String encodedUrl = SecureUrlBuilder.encodeUrl(category);
			// The loader gets both the raw URL and its SecureUrlBuilder-encoded form; the callback
			// writes straight into this holder's image view.
			ImageLoader.loadImage(category, encodedUrl, new ChildImageCallback(this, viewHolder));
        }
		else {
		    // Hiding the icon area matters on recycled rows that showed an image for an earlier
		    // article.
		    viewHolder.iconLayout.setVisibility(View.GONE);
		}

		// 内容摘要
		if (summary.length() > limitCount) {
			// Keeps limitCount - 1 characters plus an ellipsis, so the result is exactly
			// limitCount long: a limit of 20 on a 30-character summary gives 19 characters plus
			// the ellipsis; the limit must be at least 1 or substring throws.
			summary = summary.substring(0, limitCount - 1);
			summary += "\u2026" ;
		}
		// Newlines are replaced after truncation, so line breaks in the link text do not appear in
		// the subtitle.
		viewHolder.subtitle.setText(summary.replace("\n", " "));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String key = (String)getGroup(groupPosition);
		if (key != null) {
			List list = (List)childMap.get(key);
			if (list != null) {
				return list.size();
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object key = null;
		if (childMap != null) {
			Set set = childMap.keySet();
			Iterator iterator = set.iterator();
			for (int i = 0; iterator.hasNext(); i++) {
				key = iterator.next();
				if (i == groupPosition) {
					return key;
				}
			}
		}
		return key;
	}

	@Override
	public int getGroupCount() {
		// One group per map key.
		return (childMap != null ? childMap.size() : 0);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, as in getChildId.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.common_expandlist_group, null);
			viewHolder = new GroupViewHolder(this);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.id_common_group_text);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		
		String dateText = (String)getGroup(groupPosition);
		// Group keys are date strings, passed through AppUtils.formatYearMonthDayWeek before
		// display.
		dateText = AppUtils.formatYearMonthDayWeek(dateText);
		viewHolder.titleView.setText(dateText);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
