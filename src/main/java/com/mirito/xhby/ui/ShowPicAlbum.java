/*
 * Full-screen picture pager. It reads a string array from the "picture_list" extra and gives it to
 * a PicPagerAdapter. bindViews finds the views and attaches the page-change and back listeners,
 * and loadPictures then fills the pager and moves to the requested picture. loadPictures uses
 * viewPager and countText, so it must run after bindViews.
 */
package com.mirito.xhby.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnelio.framework.toast.ToastUtils;
import com.mirito.xhby.R;

public class ShowPicAlbum extends Activity {

    private final String tag = getClass().getSimpleName();

    /**
     * Static, so all instances share this pager and descText, and the latest created album
     * replaces them.
     */
    static ViewPager viewPager;
    private static TextView descText;
    private TextView nameText;
    private Button backButton;
    private ProgressBar progressBar;

    String[] pictures = null;
    private PicPagerAdapter adapter = null;
    TextView countText;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    View topView;
    View bottomView;

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.sightimage_viewpager);

        viewPager.setOnPageChangeListener(new PicPageChangeListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        bottomView = findViewById(R.id.sightimage_bottom);

        topView = findViewById(R.id.sightimage_top);
        nameText = (TextView) findViewById(R.id.sightimage_name_text);
        countText = (TextView) findViewById(R.id.sightimage_count_text);
        descText = (TextView) findViewById(R.id.sightimage_desc_text);

        backButton = (Button) findViewById(R.id.sightimage_back);
        backButton.setOnClickListener(new PicBackClickListener(this));
    }

    private void loadPictures() {
        // getExtras() must be non-null, so the activity must be started with extras.
        String[] data = this.getIntent().getExtras().getStringArray("picture_list");
        if (data != null) {
            pictures = data;
            adapter = new PicPagerAdapter(this, pictures);
            viewPager.setAdapter(adapter);
            // The counter starts at the first picture, for example "1 / 5" for five pictures,
            // before the pager moves to the requested position.
            countText.setText("1" + " / " + pictures.length);

            int pos = this.getIntent().getExtras().getInt("picture_position");
            // An out-of-range position falls back to 0. With 5 pictures, 5 or -1 becomes 0, and a
            // missing key reads as 0.
            if (pos >= data.length || pos < 0) {
                pos = 0;
            }
            viewPager.setCurrentItem(pos);
        } else {
            // Without a list, only a failure toast is shown and the pager gets no adapter.
            ToastUtils.showText(getString(R.string.message_sight_image_failed));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pic_album);

        bindViews();

        // Both fade animations are kept in fields for use after creation.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        loadPictures();
    }


}
