/*
 * Handler task posted by requestImmediateFix that delivers the pending fix only while the provider
 * is started and not paused.
 */
package com.a.a;

class ImmediateFixTask implements Runnable {
    final LocationProvider provider;

    ImmediateFixTask(LocationProvider locationprovider) {
        provider = locationprovider;
    }

    public void run() {
        if (!provider.idle && !provider.paused)
            provider.dispatchFix();
    }
}
