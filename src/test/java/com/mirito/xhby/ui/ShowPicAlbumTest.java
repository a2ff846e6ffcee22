/*
 * An AdItem of jump type inApp with a picture detail opens ShowPicAlbum with a picture_list. The
 * album is then built from that intent, and the test polls until its ViewPager page, tagged with
 * the picture path, has a drawable. Finally it checks the "1 / 1" counter and that a tap on the
 * picture hides the top bar.
 */
package com.mirito.xhby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mirito.xhby.ad.AdItem;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowPicAlbumTest extends JobTest {

	@Test
	public void aPictureAdOpensTheAlbumWhichShowsItsPicture() throws Exception {
		AdItem ad = new AdItem();
		ad.setJumpType("inApp");
		ad.setDetailType("picture");
		ad.setDetail("img/large.png");
		// A bare Activity is enough to start from. The intent is read back from the
		// started-activity queue.
		ad.open(Robolectric.buildActivity(android.app.Activity.class).setup().get());
		Intent open = nextStarted();
		assertEquals(ShowPicAlbum.class.getName(), open.getComponent().getClassName());
		assertEquals("img/large.png", open.getStringArrayExtra("picture_list")[0]);

		final ShowPicAlbum a = Robolectric.buildActivity(ShowPicAlbum.class, open).setup().get();
		waitFor(() -> {
			// viewPager is static on ShowPicAlbum, and each page is tagged with its picture path.
			View page = ShowPicAlbum.viewPager.findViewWithTag("img/large.png");
			return page != null && ((ImageView) page).getDrawable() != null;
		});
		assertEquals("1 / 1", a.countText.getText().toString());

		// a tap on the picture hides the title bar
		ShowPicAlbum.viewPager.findViewWithTag("img/large.png").performClick();
		assertEquals(View.GONE, a.topView.getVisibility());
	}
}
