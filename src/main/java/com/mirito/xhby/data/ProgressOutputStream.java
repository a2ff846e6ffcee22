/*
 * Counts the bytes passed to the wrapped stream and reports the running total. Single-byte writes
 * report once every 1024 bytes, and array writes report after every call.
 */
package com.mirito.xhby.data;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {
    
    private final ProgressListener listener;
    
    private int writtenBytes = 0;
    
    /**
     * Counts single-byte writes since the last report and is not reset by array writes. Example:
     * after 1023 single bytes, the next byte brings the total to 1024, which triggers a report and
     * resets this to 0.
     */
    private int chunkBytes = 0;
    
    public ProgressOutputStream(final OutputStream out, ProgressListener listener) {
        super(out);
        this.listener = listener;
    }
    
    @Override
    public void write(int oneByte) throws IOException {
        super.write(oneByte);
        writtenBytes++;
        chunkBytes++;
        if (listener != null && chunkBytes >= 1024) {
            listener.onProgress(writtenBytes);
            chunkBytes = 0;
        }
    }
    
    @Override
    public void write(final byte[] buffer, int offset, int length) throws IOException {
        // Straight to the wrapped stream: FilterOutputStream's array write would pass each byte
        // through write(int) and count it twice.
        out.write(buffer, offset, length);
        writtenBytes += length;
        if (listener != null) {
            listener.onProgress(writtenBytes);
        }
    }
}
