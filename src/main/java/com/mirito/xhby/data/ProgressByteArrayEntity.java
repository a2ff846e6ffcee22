/*
 * Byte-array HTTP entity that reports upload progress by writing through a ProgressOutputStream.
 */
package com.mirito.xhby.data;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ByteArrayEntity;

public class ProgressByteArrayEntity extends ByteArrayEntity {
    
    ProgressListener listener;
    
    public ProgressByteArrayEntity(byte[] b, ProgressListener listener) {
        super(b);
        this.listener = listener;
    }
    
    
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // A new wrapper is made on each write, so the byte count restarts if the entity is written
        // again.
        super.writeTo(new ProgressOutputStream(out, listener));
    }
}
