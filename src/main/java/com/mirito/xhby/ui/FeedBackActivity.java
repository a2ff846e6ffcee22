/*
 * Shows the feedback screen and wires its single button to FeedbackRateClickListener.
 */
package com.mirito.xhby.ui;

import android.os.Bundle;
import android.widget.Button;

import com.mirito.xhby.R;

public class FeedBackActivity extends BaseActivity{

	private Button feedbackButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.feedback);
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.more_feedback));
		
		feedbackButton = (Button)findViewById(R.id.feedback_button);
		// The button is looked up after setContentView, since findViewById searches the inflated
		// layout.
		feedbackButton.setOnClickListener(new FeedbackRateClickListener(this));
	}
}
