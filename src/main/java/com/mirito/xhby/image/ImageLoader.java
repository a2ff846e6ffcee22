/*
 * Looks up an image in three tiers: the shared memory cache, then a file in the image directory,
 * then an asynchronous ImageFetchTask on the application thread pool. A hit returns a drawable at
 * once; a miss returns null and the listener is called later through ImageHandler. Both tiers that
 * find a bitmap write it back to the memory cache, keyed by the original url.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixnelio.framework.StoragePaths;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.data.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    /**
     * Shared with ImageFetchTask, which writes fetched bitmaps into it.
     */
    static BitmapCache cache = new BitmapCache();

    public static Drawable loadDrawable(Context context, String url, ImageLoadListener listener) {
        return loadDrawableInternal(context, url, ImageType.NORMAL, listener);
    }

    private static Drawable loadDrawableInternal(Context context, String url, ImageType type, ImageLoadListener listener) {

        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        String dirPath = null;
        String fileName = null;
        try {
            int nameIndex = url.lastIndexOf("/");
            String urlHead = url.substring(0, nameIndex);
            fileName = url.substring(nameIndex, url.length());
            dirPath = StoragePaths.getImageDirectory();
            Logger.info("ImageCache", "-------------------ImageFile Path:" + dirPath + "----------------------");
            File imageFile = new File(dirPath, fileName);
            if (imageFile != null && imageFile.exists()) {
                byte[] data = StreamUtils.toByteArray(new FileInputStream(imageFile));
                Bitmap fileBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // A file that does not decode falls through to a network fetch.
                if (fileBmp != null) {
                    cache.put(url, fileBmp);
                    return new BitmapDrawable(context.getResources(), fileBmp);
                }
            }
        } catch (Exception e) {
            Logger.error("ImageCache", e.getMessage(), e);
        }

        ImageHandler handler = new ImageHandler(listener, url);
        MyApplication.getThreadPool().execute(new ImageFetchTask(type, url, context, handler, fileName, dirPath));
        // null tells the caller to wait for the listener.
        return null;
    }

    /**
     * Each ImageType maps to one SecureUrlBuilder encoding; a type with no branch would yield an
     * empty string.
     */
    static String getUrlByType(ImageType type, String url) {

        String encodedUrl = "";
        if (type == ImageType.NORMAL) {
            encodedUrl = SecureUrlBuilder.encodeUrl(url);

        } else if (type == ImageType.WEATHER) {
            encodedUrl = SecureUrlBuilder.encodeUrlDefault(url);

        } else if (type == ImageType.AD) {
            encodedUrl = SecureUrlBuilder.encodeUrlPort18999(url);
        }

        return encodedUrl;
    }

    /**
     * Copies the stream in 1024-byte chunks. Download errors are logged and return null, which
     * triggers ImageFetchTask's fallback; only failures while closing propagate.
     */
    static byte[] downloadBytes(String url) throws IOException {

        byte[] data = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {

            URL netUrl = new URL(url);
            if (netUrl != null) {

                in = netUrl.openStream();
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for ( ; ; ) {
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    out.write(buffer, 0, len);
                }
                data = out.toByteArray();
            }
        } catch (Exception e) {
            Logger.error("ImageCache", e.getMessage(), e);

        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return data;
    }

}
