/*
 * Shows a list of ProductInfo comments as comment_item rows, reusing recycled rows through a
 * CommentHolder kept in each view's tag. The list is set with setComments, grown with addComments
 * and read by position in getView. setShowSource chooses what each row fills: a source line built
 * from the entry's ArticleInfo detail, or a "+N" count.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * May become null through setComments(null); getCount then reports 0 and addComments does
     * nothing.
     */
    private List   comments = null;
    private boolean showSource = false;
    
    public CommentAdapter(Context ctx) {
        context = ctx;
        comments = new ArrayList();
    }

    public List getComments() {
        return comments;
    }
    
    public void setComments(List list) {
        comments = list;
    }
    
    public void setShowSource(boolean showSource) {
        this.showSource = showSource;
    }
    
    /**
     * Appends into the held list itself, so a list passed to setComments must support addAll.
     */
    public void addComments(List list) {
        if (comments != null) {
            comments.addAll(list);
        }
    }

    public int getCount() {
        return (comments != null) ? comments.size() : 0;
    }

    public Object getItem(int position) {
        return (comments != null) ? comments.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // The six child lookups run once per inflated row; a recycled row gets them back from its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            holder = new CommentHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_item_content);
            holder.sourceText = (TextView) convertView.findViewById(R.id.comment_item_source);
            holder.hitsText = (TextView) convertView.findViewById(R.id.comment_item_hits);
            holder.heartView = convertView.findViewById(R.id.comment_item_hits_heart);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        
        // Every entry must be a ProductInfo or the cast throws.
        ProductInfo item = (ProductInfo) comments.get(position);
        if (item == null)
        	return null;
        
        holder.nameText.setText(item.getTitle());

        holder.timeText.setText(AppUtils.formatRelativeTime(item.getDescription()));
        
        String imageUrl = item.getImage();
        holder.contentText.setText(imageUrl);

        // In source mode the text falls back to the comment_source_deleted string. It switches to
        // the comment_source format string, filled with the detail's content, only when getDetail
        // is not null and its content is not empty.
        if(showSource) {
            holder.heartView.setVisibility(View.GONE);
            String sourceText = context.getString(R.string.comment_source_deleted);
            ArticleInfo article = item.getDetail();
            if(article != null && !StringUtils.isEmpty(article.getContent())) {
                sourceText = String.format(context.getString(R.string.comment_source), article.getContent());
            }
            holder.sourceText.setText(sourceText);
        } else {
            holder.sourceText.setVisibility(View.GONE);
            // A non-zero count shows as a plus sign and the number, so 5 becomes "+5"; zero sets
            // empty text so a recycled row drops its old count.
            if(item.getCount() != 0) {
                holder.hitsText.setText("+" + item.getCount());
            } else {
                holder.hitsText.setText("");
            }
        }
        
        return convertView;
    }

}
