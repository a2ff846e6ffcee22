/*
 * Forwards a click on a child view to the host TouchImageView's performClick, so its own click
 * listener fires.
 */
package com.mirito.xhby.model2;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final TouchImageView host;

	ImageClickListener(TouchImageView host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.performClick();
	}

}
