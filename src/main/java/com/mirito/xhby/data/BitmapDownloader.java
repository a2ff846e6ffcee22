/*
 * Carries the app's HTTP traffic over Apache HttpClient: GETs that return a Bitmap, text, bytes or
 * a bare status check, and PUT uploads of byte arrays. Each call builds its own DefaultHttpClient
 * through newClient, with a 3 s connect and 30 s read timeout, so no client or connection is
 * shared between calls. Every exception is logged and swallowed. Most methods treat any status
 * other than 200 as failure, while executeGet and uploadBytes hand back the raw response.
 */
package com.mirito.xhby.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.ixnelio.framework.log.Logger;

public class BitmapDownloader {
    
    private static final String TAG = BitmapDownloader.class.getSimpleName();
    
    private static HttpRequestRetryHandler retryUpToThree = new RetryUpToThreeHandler();
    
    /**
     * uploadBytes installs this handler so a failed PUT is not sent again.
     */
    private static HttpRequestRetryHandler noRetry = new NoRetryHandler();

    /**
     * Returns null on a non-200 status, a missing entity, an undecodable body or any exception.
     * The listener gets a percentage of the declared content length; for example, 512 of 2048
     * bytes gives 25. Without a declared length it gets nothing.
     */
    public static Bitmap downloadBitmap(String urlString, ProgressListener listener) {
        Bitmap bitmap = null;
        int downloaded = 0;
        try {
            HttpResponse response = executeGet(urlString);
            if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    long length = entity.getContentLength();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    InputStream is = entity.getContent();
                    byte[] buffer = new byte[1024];
                    int numread = 0;
                    while ((numread = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, numread);
                        downloaded += numread;
                        if (listener != null && length > 0) {
                            listener.onProgress((int) (downloaded * 100 / length));
                        }
                    }
                    byte[] data = baos.toByteArray();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // inPurgeable lets the system reclaim the decoded pixels under memory pressure
                    // and decode them again from data when needed.
                    opts.inPurgeable = true;
                    // A body that isn't a valid image decodes to null, which is returned.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return bitmap;
    }
    
    /**
     * Decodes with the platform default charset, unlike readString, which uses UTF-8. Returns null
     * on a non-200 status, on a missing entity (EntityUtils throws and the exception is caught
     * here) or on any other exception.
     */
    public static String downloadString(String urlString) {
        String text = null;
        try {
            HttpResponse response = executeGet(urlString);
            if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
                HttpEntity entity = response.getEntity();
                text = new String(EntityUtils.toByteArray(entity));
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return text;
    }

    /**
     * The body as bytes; null on a non-200 status or on any exception.
     */
    public static byte[] fetch(String urlString) {
        try {
            HttpResponse response = executeGet(urlString);
            if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
                return EntityUtils.toByteArray(response.getEntity());
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * The body decoded as UTF-8; null for a null response or on any exception.
     */
    public static String readString(HttpResponse response) {
        try {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * Sends the bytes in a single HTTP PUT with the given headers, each of which must be a Header.
     * Returns the response whatever its status, or null when building or sending fails, so
     * checking the code is left to the caller.
     */
    public static HttpResponse uploadBytes(String urlString, byte[] bytes, List headers, ProgressListener listener) {
        HttpResponse response = null;
        try {
            HttpClient client = newClient();
            ((DefaultHttpClient) client).setHttpRequestRetryHandler(noRetry);
            HttpPut post = new HttpPut(urlString);
            if (headers != null) {
                for (int i = 0; i < headers.size(); i++) {
                    post.addHeader((Header)headers.get(i));
                }
            }
            // listener may be null, as putText passes.
            post.setEntity(new ProgressByteArrayEntity(bytes, listener));
            response = client.execute(post);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return response;
    }
    
    private static DefaultHttpClient newClient() {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        return new DefaultHttpClient(httpParameters);
    }

    /**
     * Encodes the text as UTF-8 and PUTs it; the result is true only on HTTP 200. A null text
     * throws in getBytes, which is caught and gives false.
     */
    public static boolean putText(String url, String text, List headers) {
        boolean success = false;
        HttpResponse response = null;
        try {
            response = uploadBytes(url, text.getBytes("UTF-8"), headers, null);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {
            success = true;
        }
        return success;
    }

    /**
     * Returns true only for a 200 reply, and the body is not read.
     */
    public static boolean checkStatusOk(String urlString) {
        HttpResponse response = executeGet(urlString);
        return (response != null) && (response.getStatusLine().getStatusCode() == 200);
    }

    /**
     * Only uploadBytes sets a retry handler, so this GET keeps the client's default retry
     * behaviour. Returns a response of any status, or null on a connection or protocol failure.
     */
    public static HttpResponse executeGet(String urlString) {
        HttpResponse response = null;
        try {
            HttpClient client = newClient();
            HttpGet request = new HttpGet(urlString);
            response = client.execute(request);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return response;
    }
}
