/*
 * Callback that receives the running total of bytes written, not the size of each chunk.
 */
package com.mirito.xhby.data;

public interface ProgressListener {
    void onProgress(int writtenBytes);
}
