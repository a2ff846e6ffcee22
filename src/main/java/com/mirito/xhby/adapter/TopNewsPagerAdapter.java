/*
 * Builds ViewPager pages for top-news articles, one inflated topnews_item per position showing the
 * article title and its image. Each page is added to the container when instantiated and removed
 * when destroyed, and the page view itself is the key object the pager tracks. A cached image is
 * shown at once; otherwise the progress bar stays visible until TopNewsImageCallback delivers the
 * drawable. Clicks reach the listener set with setListener through TopNewsClickListener.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.model.ArticleInfo;

import java.util.List;

public class TopNewsPagerAdapter extends PagerAdapter {

	private Context context;
	List items = null;
	/**
	 * Package-visible, like items, so TopNewsClickListener reads the current value at click time.
	 */
	TopNewsListener listener = null;

	public TopNewsPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return (items != null ? items.size() : 0);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison matches pages to
		// their keys.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(context, R.layout.topnews_item, null);
		final ImageView image = (ImageView) view.findViewById(R.id.topnews_image);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.topnews_progress);
		TextView text = (TextView) view.findViewById(R.id.topnews_text);
		ArticleInfo item = null;
		// With no items the page is still added but shows no text, image or click handling.
		if (items != null) {
		    item = (ArticleInfo) items.get(position);
		}
		if (item != null) {
			String title = item.getTitle();
			text.setText(title);
			// The category field holds the page's image URL.
			String url = item.getCategory();
		    Drawable cacheImage = ImageLoader.loadDrawable(context, url, new TopNewsImageCallback(this, progressBar, image));
		    // On a cache miss the progress bar keeps showing until the callback hides it.
		    if (cacheImage != null) {
    		    progressBar.setVisibility(View.GONE);
    		    image.setImageDrawable(cacheImage);
    		}
			view.setOnClickListener(new TopNewsClickListener(this, position));
		}
		// The page must be added to the container here; destroyItem removes the same view.
		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void setListener(TopNewsListener listener) {
		this.listener = listener;
	}

	public void setItems(List items) {
		this.items = items;
	}

}
