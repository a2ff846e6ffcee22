/*
 * Creates one ImageView per page, tags it with its url and asks ImageLoader for the drawable,
 * passing itself as the listener. A drawable returned at once is set directly. One delivered later
 * through onImageLoaded is matched to its page by searching the static pager for that url tag.
 */
package com.mirito.xhby.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;
import com.mirito.xhby.image.ImageLoader;

/**
 * One full-screen image page per picture url. A tap on a picture shows or hides the top and bottom
 * bars with a fade.
 */
class PicPagerAdapter extends PagerAdapter implements ImageLoadListener, View.OnClickListener {
	final ShowPicAlbum activity;
	private final String[] pictures;

	PicPagerAdapter(ShowPicAlbum activity, String[] pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		// The url tags the page, so a picture that arrives later finds its view.
		image.setTag(pictures[position]);
		image.setOnClickListener(this);
		Drawable cached = ImageLoader.loadDrawable(activity, pictures[position], this);
		if (cached != null) {
			image.setImageDrawable(cached);
		}
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		// A page already destroyed is no longer in the pager, so an image arriving late for it is
		// dropped. If two pages share a url, only the first view found gets the drawable.
		View image = ShowPicAlbum.viewPager.findViewWithTag(url);
		if (image != null) {
			((ImageView) image).setImageDrawable(drawable);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the top bar's visibility decides the new state, so both bars are toggled together.
		boolean shown = activity.topView.getVisibility() == View.VISIBLE;
		int visibility = shown ? View.GONE : View.VISIBLE;
		activity.topView.startAnimation(shown ? activity.fadeOutAnimation : activity.fadeInAnimation);
		activity.bottomView.startAnimation(shown ? activity.fadeOutAnimation : activity.fadeInAnimation);
		activity.topView.setVisibility(visibility);
		activity.bottomView.setVisibility(visibility);
	}
}
