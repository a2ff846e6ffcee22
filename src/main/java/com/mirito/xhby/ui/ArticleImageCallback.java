/*
 * Shows an article image once its load ends. The progress bar is hidden in every case. Only when
 * both the target view and the drawable exist is the bitmap scaled for screen density and set with
 * the given animation.
 */
package com.mirito.xhby.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mirito.xhby.image.BitmapUtils;
import com.mirito.xhby.image.ImageLoadListener;

class ArticleImageCallback implements ImageLoadListener {

        final ArticleActivity activity;
        private final ProgressBar progressBar;
        private final ImageView imageView;
        private final Animation animation;

        ArticleImageCallback(ArticleActivity activity, ProgressBar progressBar, ImageView imageView, Animation animation) {
                this.activity = activity;
                this.progressBar = progressBar;
                this.imageView = imageView;
                this.animation = animation;
        }

        @Override
        public void onImageLoaded(Drawable d, String url) {
                // The bar is hidden before the null checks, so a failed load with a null drawable
                // still stops the spinner.
                this.progressBar.setVisibility(View.GONE);
                if ((imageView != null) && (d != null)) {
                        // The cast needs the loader to hand back a BitmapDrawable; any other
                        // Drawable type throws here.
                        Bitmap bm = ((BitmapDrawable) d).getBitmap();
                        imageView.setAnimation(animation);
                        imageView.setImageBitmap(BitmapUtils.scaleBitmapToDensity(activity, bm));
                }
        }
}
