/*
 * Fills a grid of photo_item cells from ArticleInfo entries. Each cell shows the image at
 * getCategory, the title, and an image count badge taken from getTags. Cells are recycled through
 * a PhotoHolder tag. Images arrive through ImageLoader, with a PhotoImageCallback locating the
 * cell in gridView by its URL tag.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.model.ArticleInfo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    private List items = null;
    /**
     * Read by PhotoImageCallback to find cells by tag.
     */
    GridView gridView;

    public PhotoGridAdapter(Context ctx, GridView gridView) {
        context = ctx;
        this.gridView = gridView;
    }
    
    /**
     * Counts the "%%"-separated parts: "a%%b%%c" gives 3, and a string with no separator gives 1.
     * The argument must not be null.
     */
    private int countImages(String imageUrl) {
    	String[] images = imageUrl.split("%%");
    	return images.length;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getCount() {
        // With no list set the grid is empty.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_item, null);
            holder = new PhotoHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo_item_pic);
            holder.titleText = (TextView) convertView.findViewById(R.id.photo_item_title);
            holder.countText = (TextView) convertView.findViewById(R.id.photo_item_count);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }

        // Clearing first keeps a recycled cell from showing its previous photo while the new one
        // loads.
        holder.photoView.setImageDrawable(null);
        ArticleInfo item = (ArticleInfo) this.getItem(position);
        if(item != null) {
            String imageUrl = item.getCategory();
            // The URL tag must be set before loading so the callback can match this cell.
            holder.photoView.setTag(imageUrl);
            // communicate with imagemanager and load image
            Drawable image = ImageLoader.loadDrawable(context, imageUrl, new PhotoImageCallback(this));
            if (image != null) {
                holder.photoView.setImageDrawable(image);
            }
            
            String title = item.getTitle();
            if(title != null) {
                holder.titleText.setText(title);
            }
            
            int imageCount = countImages(item.getTags());
            // The badge appears only for two or more images; otherwise it is hidden, so a recycled
            // cell loses its old count.
            if (imageCount > 1) {
            	holder.countText.setVisibility(View.VISIBLE);
            	holder.countText.setText(String.valueOf(imageCount));
            }
            else {
            	holder.countText.setVisibility(View.GONE);
            }
            
        } else {
            // A null entry clears the tag so no pending callback targets this cell.
            holder.photoView.setTag(null);
            holder.titleText.setText("");
            holder.countText.setVisibility(View.GONE);
            // Load nothing
        }
        
        return convertView;
    }

}
