/*
 * Retry policy that never resends: HttpClient passes an executionCount of at least 1, so the test
 * below is always false.
 */
package com.mirito.xhby.data;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class NoRetryHandler implements HttpRequestRetryHandler {
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        return (executionCount < 1);
    }
}
