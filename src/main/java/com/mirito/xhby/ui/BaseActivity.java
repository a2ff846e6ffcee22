/*
 * Wraps every screen's content in a shared title bar with a back button and title text. Each
 * setContentView overload ends in the three-argument one, which inflates banner_container, adds
 * the page view to its container at full size and installs the holder as the real content.
 * setTitle and setTitleColor act on the banner text view and are ignored until setContentView has
 * run.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mirito.xhby.R;

public class BaseActivity extends Activity {
	private TextView titleText;
	private View banner;
	ImageButton backButton;

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// 将页面内容包进带标题栏的容器
	@Override
	public void setContentView(View view, LayoutParams params) {
		View holder = getLayoutInflater().inflate(R.layout.banner_container, null);
		banner = holder.findViewById(R.id.banner);
		FrameLayout container = (FrameLayout) holder.findViewById(R.id.container);
		backButton = (ImageButton) holder.findViewById(R.id.id_title_back);
		titleText = (TextView) holder.findViewById(R.id.id_title_text);
		container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// A new BannerBackListener is attached on each setContentView call; a click finishes this
		// activity.
		backButton.setOnClickListener(new BannerBackListener(this));
		super.setContentView(holder, params);
	}

	@Override
	public void setTitle(int titleId) {
		// The resource is resolved here and passed to the CharSequence overload, so both share its
		// null check.
		setTitle(getText(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	@Override
	public void setTitleColor(int textColor) {
		if (titleText != null) {
			titleText.setTextColor(textColor);
		}
	}

}
