/*
 * Reads an input stream to its end into a byte array in 1 KB chunks, reporting the running count
 * to an optional listener. The stream is closed afterwards, whether or not reading succeeds.
 */
package com.mirito.xhby.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StreamUtils {
    public static byte[] toByteArray(java.io.InputStream is) throws IOException {
        return toByteArray(is, null);
    }

    public static byte[] toByteArray(java.io.InputStream is, ProgressListener listener) throws IOException {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int numread = 0;
            int downloaded = 0;
            while ((numread = is.read(buffer)) != -1) {
                baos.write(buffer, 0, numread);
                downloaded += numread;
                // The listener gets the cumulative byte count, not a percentage: after reads of
                // 1024 and 300 bytes it sees 1024, then 1324.
                if (listener != null) listener.onProgress(downloaded);
            }
            return baos.toByteArray();
        } finally {
            // Close errors are printed, not thrown, so they never replace the result or the read
            // error.
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
