/*
 * Shows a single image by URL in a TouchImageView, titled from the ImageItem passed as the
 * data_model extra.
 */
package com.mirito.xhby.ui;

import android.os.Bundle;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ImageItem;
import com.mirito.xhby.model2.TouchImageView;

public class ImageTouchViewer extends BaseActivity {

	private TouchImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touchview);
		
		imageView = (TouchImageView)findViewById(R.id.touch_container);
		
		ImageItem imgItem = (ImageItem)getIntent().getSerializableExtra("data_model");
		// Without that extra, the title and the image are left unset.
		if(imgItem != null){
			setTitle(imgItem.getTitle());
			imageView.setImageUrl(imgItem.getUrl());
		}
	}
}
