/*
 * Feeds an expandable list whose groups are CategoryInfo entries and whose children are the
 * ArticleInfo items each group returns from getItems. Group rows show the category title and icon
 * value. Child rows show the title, a comment count looked up by article id in the map from
 * setCommentCounts, a trimmed summary and an optional image. Images come through ImageLoader with
 * an ExpandImageCallback that finds the target ImageView in listView by its URL tag.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandableNewsAdapter extends BaseExpandableListAdapter {
	public final String tag = getClass().getSimpleName();
	
    private Context context;
    private List groups = null;          //存放CategoryInfo
    private Map commentCounts = null;    // <articleId, commentCount>
    /**
     * Read by ExpandImageCallback to find rows by tag; it must be the list that displays these
     * rows.
     */
    ListView listView;

    public ExpandableNewsAdapter(Context ctx, List groupList, ListView listView) {
    	context = ctx;
        // A null group list is replaced by an empty one, but setGroups stores its argument as is.
        if(groupList == null) {
            groups = new ArrayList();
        } else {
            groups = groupList;
        }
        this.listView = listView;
    }
    
    public void setGroups(List list) {
    	groups = list;
    }
    
    public void setCommentCounts(Map counts) {
    	commentCounts = counts;
    }
    
    @Override
    public Object getChild(int groupPos, int childPos) {
        return ((CategoryInfo)groups.get(groupPos)).getItems().get(childPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    public View getChildView(int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
    	ExpandChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_child, null);
			holder = new ExpandChildHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.text1);
			holder.summaryText = (TextView) convertView.findViewById(R.id.text2);
			holder.countText = (TextView) convertView.findViewById(R.id.text3);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.id_expand_icon);
			convertView.setTag(holder);
		} else {
			holder = (ExpandChildHolder) convertView.getTag();
		}
		
		ArticleInfo item = (ArticleInfo) getChild(groupPos, childPos);
		// title
		holder.titleText.setText(item.getTitle());
		// comment count
        String commentCount = null;
		// Counts are optional: without a map, or without an entry for this article id, the count
		// stays null. Map values must be Strings.
		if(commentCounts != null && commentCounts.containsKey(item.getId())) {
	        commentCount = (String) commentCounts.get(item.getId());
		}
		// A missing count or "-1", ignoring surrounding spaces, blanks the field; any other value,
		// "0" included, goes into the comment_count format string.
		if(commentCount == null || "-1".equals(commentCount.trim())) {
			holder.countText.setText("");
		} else {
			holder.countText.setText(String.format(context.getString(R.string.comment_count), commentCount));
		}
		
		// summary
		holder.imageView.setImageDrawable(null);
		String imageUrl = item.getCategory();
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
		// The cut-off depends on whether the row shows an image: limit_livenews_withpic when the
		// getCategory URL is non-empty, limit_livenews_nopic otherwise.
		if(StringUtils.isNotEmpty(imageUrl)) {
			summaryLength = context.getResources().getInteger(R.integer.limit_livenews_withpic);
		} else {
			summaryLength = context.getResources().getInteger(R.integer.limit_livenews_nopic);
		}
		
		// With a limit of 40 and a 50-character summary, the first 40 characters plus "…" are
		// shown, 41 in all; a summary at or under the limit is kept whole.
		if (summary.length() > summaryLength) {
			summary = summary.substring(0, summaryLength) + "…";
		}
		holder.summaryText.setText(summary);

		// image
		if (imageUrl != null && imageUrl.length() != 0) {
			// The URL tag is what ExpandImageCallback matches, so it is set before the load
			// starts; a non-null result is shown at once, otherwise the cleared drawable stays
			// until the callback fires.
			holder.iconLayout.setVisibility(View.VISIBLE);
			holder.imageView.setTag(imageUrl);
			// communicate with imagemanager and download image
			Drawable image = ImageLoader.loadDrawable(context, imageUrl, new ExpandImageCallback(this));
			if (image != null) {
				holder.imageView.setImageDrawable(image);
			}
		} else {
			// A row without an image drops its tag and drawable, so a late callback for the URL it
			// showed before no longer finds it. The icon area is then hidden.
			holder.imageView.setTag(null);
			holder.imageView.setImageDrawable(null);
			holder.iconLayout.setVisibility(View.GONE);
		}
        
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // A group whose getItems returns null counts as having no children.
        List list = ((CategoryInfo)groups.get(groupPos)).getItems();
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPos) {
        return groups.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return (groups != null) ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandGroupHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_group, null);
            holder = new ExpandGroupHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.id_group_text);
            convertView.setTag(holder);
        } else {
            holder = (ExpandGroupHolder) convertView.getTag();
        }
        
        CategoryInfo cate = (CategoryInfo) groups.get(groupPos);
        // Header text joins the title and icon value with " - ", e.g. "A" and "B" give "A - B".
        String text = cate.getTitle() + " - " + cate.getIcon();
        holder.titleText.setText(text);
        
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

}
