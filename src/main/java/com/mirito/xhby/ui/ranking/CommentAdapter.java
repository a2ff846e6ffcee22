/*
 * Renders flat comment rows for the ranking list fragments, binding each ProductInfo item into the
 * comment_item layout through a cached CommentViewHolder. RankingListFragment creates one instance
 * and sets the two source flags once, before any rows are drawn, and the flags pick how the source
 * article line is shown. The ProductInfo accessors are used as they stand: title is the author
 * line, description is the time passed to AppUtils.formatRelativeTime, image is the comment body,
 * count is the hit number, and detail is the ArticleInfo the comment belongs to.
 */
package com.mirito.xhby.ui.ranking;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.image.AppUtils;

public class CommentAdapter extends ArrayAdapter {

    private Context context;
    /**
     * When true, the source line shows the detail's content as plain text; this flag is checked
     * first, so it wins over showSourceHtml.
     */
    private boolean showSource = false;
    /**
     * When true and showSource is false, the source line shows the detail's title rendered as
     * HTML.
     */
    private boolean showSourceHtml = false;

    public CommentAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    public void setShowSource(boolean showSource) {
        this.showSource = showSource;
    }

    public void setShowSourceHtml(boolean showSourceHtml) {
        this.showSourceHtml = showSourceHtml;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CommentViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and the findViewById
        // lookups run only for new rows.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            holder = new CommentViewHolder(this);
            holder.name = (TextView) v.findViewById(R.id.comment_item_name);
            holder.time = (TextView) v.findViewById(R.id.comment_item_time);
            holder.content = (TextView) v.findViewById(R.id.comment_item_content);
            holder.source = (TextView) v.findViewById(R.id.comment_item_source);
            holder.hits = (TextView) v.findViewById(R.id.comment_item_hits);
            v.setTag(holder);
        } else {
            holder = (CommentViewHolder) v.getTag();
        }

        ProductInfo comment = (ProductInfo) getItem(position);
        if (comment != null) {
            holder.name.setText(comment.getTitle());
            holder.time.setText(AppUtils.formatRelativeTime(comment.getDescription()));
            holder.content.setText(comment.getImage());
            // Falls back to the deleted-source string when the detail is null or its content is
            // empty.
            if (showSource) {
                String source = context.getString(R.string.comment_source_deleted);
                ArticleInfo content = comment.getDetail();
                if (content != null && !StringUtils.isEmpty(content.getContent())) {
                    source = String.format(context.getString(R.string.comment_source),
                            content.getContent());
                }
                holder.source.setText(source);
            } else if (showSourceHtml) {
                String source = context.getString(R.string.comment_source_deleted);
                ArticleInfo content = comment.getDetail();
                if (content != null && !StringUtils.isEmpty(content.getTitle())) {
                    source = String.format(context.getString(R.string.comment_source),
                            content.getTitle());
                }
                if (source != null) {
                    holder.source.setText(Html.fromHtml(source));
                }
            } else {
                // With neither flag set, the source line is hidden.
                holder.source.setVisibility(View.GONE);
            }
            // A count of 0 leaves the hit column blank; a count of 5 shows as "+5".
            if (comment.getCount() != 0) {
                holder.hits.setText("+" + comment.getCount());
            } else {
                holder.hits.setText("");
            }
        } else {
            v = null;
        }
        return v;
    }
}
