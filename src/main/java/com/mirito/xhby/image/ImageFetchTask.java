/*
 * Runs on the thread pool for ImageLoader: builds the request URL for the image type, downloads,
 * and retries once after swapping "Icon3@2x" for "Icon3" if the first attempt fails. A decoded
 * bitmap goes into the shared cache under the original, unencoded url; the drawable, or null, is
 * sent to the handler, then the raw bytes are written to disk.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.ixnelio.framework.log.Logger;

class ImageFetchTask implements Runnable {

    private final ImageType type;

    private final String url;

    private final Context context;

    private final Handler handler;

    private final String fileName;

    private final String dirPath;

    ImageFetchTask(ImageType type, String url, Context context, Handler handler, String fileName, String dirPath) {
        this.type = type;
        this.url = url;
        this.context = context;
        this.handler = handler;
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    @Override
    public void run() {

        String realUrl = "";
        byte[] bytes = null;
        Bitmap bitmap = null;
        BitmapDrawable drawable = null;
        try {

            realUrl = ImageLoader.getUrlByType(type, url);
            bytes = ImageLoader.downloadBytes(realUrl);
            if (bytes == null) {

                // The retry only happens when the URL contains that marker; otherwise compareTo
                // returns 0 and no second request is made.
                String fallbackUrl = url.replace("Icon3@2x", "Icon3");
                if (url.compareTo(fallbackUrl) != 0) {

                    realUrl = ImageLoader.getUrlByType(type, fallbackUrl);
                    bytes = ImageLoader.downloadBytes(realUrl);
                }
            }
            // If both attempts return null, nothing is decoded and the listener gets null.
            if (bytes != null) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            if (bitmap != null) {
                // Keyed by the original url, matching the lookup in loadDrawableInternal.
                ImageLoader.cache.put(url, bitmap);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }

            // The listener is notified before the disk write starts.
            Message msg = handler.obtainMessage(0, drawable);
            handler.sendMessage(msg);

            // fileName and dirPath are null when ImageLoader could not derive them, which skips
            // saving; the original downloaded bytes are saved, not re-encoded.
            if (bitmap != null && fileName != null && dirPath != null) {
                FileUtils.saveFile(bytes, dirPath, fileName);
            }

        } catch (Exception e) {
            // An exception thrown before sendMessage means the listener is never called.
            Logger.error("ImageCache", e.getMessage(), e);
        }
    }

}
