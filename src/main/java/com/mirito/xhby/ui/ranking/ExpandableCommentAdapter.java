/*
 * Presents a date-keyed map of comment lists as an expandable list: each map key becomes a group
 * headed by a formatted date, and each list element becomes a child comment row. The map is held,
 * not copied. CommentHotFragment passes its own commentsByGroup, so changes to that map show after
 * notifyDataSetChanged. Every position lookup goes through getGroup, which walks the keys in the
 * map's comparator order. A null map means zero groups.
 */
package com.mirito.xhby.ui.ranking;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.image.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class ExpandableCommentAdapter extends BaseExpandableListAdapter {

    public final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Shared with CommentHotFragment; it is null until the first successful load and again after a
     * refresh.
     */
    private TreeMap childrenByGroup;

    public ExpandableCommentAdapter(Context context) {
        this.context = context;
    }

    public void setChildrenByGroup(TreeMap childrenByGroup) {
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Returns null when either the group key or its list is missing.
     */
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        String group = (String) getGroup(groupPosition);
        if (group != null) {
            List children = (List) childrenByGroup.get(group);
            if (children != null) {
                child = children.get(childPosition);
            }
        }
        return child;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions within their group.
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View v = convertView;
        CommentChildHolder holder;
        // Also reinflates when a recycled view has no tag, so the cast below always finds a
        // CommentChildHolder.
        if (v == null || v.getTag() == null) {
            v = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            holder = new CommentChildHolder(this);
            holder.name = (TextView) v.findViewById(R.id.comment_item_name);
            holder.time = (TextView) v.findViewById(R.id.comment_item_time);
            holder.content = (TextView) v.findViewById(R.id.comment_item_content);
            holder.source = (TextView) v.findViewById(R.id.comment_item_source);
            holder.hits = (TextView) v.findViewById(R.id.comment_item_hits);
            v.setTag(holder);
        } else {
            holder = (CommentChildHolder) v.getTag();
        }

        ProductInfo comment = (ProductInfo) getChild(groupPosition, childPosition);
        holder.name.setText(comment.getTitle());
        holder.time.setText(AppUtils.formatRelativeTime(comment.getDescription()));
        holder.content.setText(comment.getImage());
        // The source line shows the detail's title as HTML, or the deleted-source string when the
        // detail or its title is missing. Unlike CommentAdapter, no flag chooses the mode here.
        String source = context.getString(R.string.comment_source_deleted);
        ArticleInfo content = comment.getDetail();
        if (content != null && !StringUtils.isEmpty(content.getTitle())) {
            source = String.format(context.getString(R.string.comment_source), content.getTitle());
        }
        if (source != null) {
            holder.source.setText(Html.fromHtml(source));
        }

        // A count of 0 blanks the hit column; a count of 3 shows "+3".
        if (comment.getCount() != 0) {
            holder.hits.setText("+" + comment.getCount());
        } else {
            holder.hits.setText("");
        }
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // A missing key or list counts as 0 children.
        String key = (String) getGroup(groupPosition);
        if (key != null) {
            List children = (List) childrenByGroup.get(key);
            if (children != null) {
                count = children.size();
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Walks the sorted keys one at a time. With keys ordered C, B, A, position 1 returns B
        // after two steps. A position past the end returns the last key, and a null map returns
        // null.
        String currentGroup = null;
        int index = 0;
        if (childrenByGroup != null) {
            Set groups = childrenByGroup.keySet();
            for (Iterator itr = groups.iterator(); itr.hasNext();) {
                currentGroup = (String) itr.next();
                if (index++ == groupPosition) {
                    return currentGroup;
                }
            }
        }
        return currentGroup;
    }

    @Override
    public int getGroupCount() {
        // One group per map key.
        return childrenByGroup != null ? childrenByGroup.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View v = convertView;
        GroupHeaderHolder holder = null;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.common_expandlist_group, null);
            holder = new GroupHeaderHolder(this);
            holder.title = (TextView) v.findViewById(R.id.id_common_group_text);
            v.setTag(holder);
        } else {
            holder = (GroupHeaderHolder) v.getTag();
        }
        // The header text is the group key passed through AppUtils.formatYearMonthDayWeek.
        String s = AppUtils.formatYearMonthDayWeek((String) getGroup(groupPosition));
        holder.title.setText(s);
        return v;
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
