/*
 * Shows one work's image in a zoomable view with a progress bar. The work arrives through the
 * arguments bundle built by newInstance and is read back in onCreate. onActivityCreated runs after
 * onCreateView has found the views, and either reuses a bitmap already held or starts an
 * ImageLoadTask that fills bitmap and the views. The bitmap is recycled and dropped on detach.
 */
package com.mirito.xhby.ui.xh;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ChannelInfo;
import com.polites.android.GestureImageView;

public class WorkImageFragment extends Fragment {
	public static final String TAG = WorkImageFragment.class.getSimpleName();

	GestureImageView imageView;
	ProgressBar progressBar;

	private ChannelInfo work;
	Bitmap bitmap = null;

	public static WorkImageFragment newInstance(ChannelInfo work) {
		WorkImageFragment instance = new WorkImageFragment();
		Bundle args = new Bundle();
		// Passing the work through arguments lets the framework restore it when it recreates the
		// fragment.
		args.putSerializable("work", work);
		instance.setArguments(args);
		return instance;
	}

	public ChannelInfo getWork() {
		return work;
	}
	
	public Bitmap getBitmap(){
		return bitmap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.xh_activity_item, container, false);
		imageView = (GestureImageView) v
				.findViewById(R.id.xh_activity_item_image);
		progressBar = (ProgressBar) v
				.findViewById(R.id.xh_activity_item_progress);
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			work = (ChannelInfo) args.getSerializable("work");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (bitmap != null) {
			progressBar.setVisibility(View.GONE);
			imageView.setImageBitmap(bitmap);
		} else if (work != null) {
			ImageLoadTask task = new ImageLoadTask(this, work.getUrl());
			task.execute();
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		if (bitmap != null) {
			// After recycling, getBitmap returns null, so callers must not keep using an earlier
			// reference.
			bitmap.recycle();
			bitmap = null;
		}
	}
}
