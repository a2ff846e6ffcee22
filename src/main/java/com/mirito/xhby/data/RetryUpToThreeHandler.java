/*
 * Retry policy allowing three attempts in all: it retries after the first and second failures and
 * stops at executionCount 3.
 */
package com.mirito.xhby.data;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RetryUpToThreeHandler implements HttpRequestRetryHandler {
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        return (executionCount < 3);
    }
}
